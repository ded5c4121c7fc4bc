/*
 * Exposes localized quick-fix texts as public static String fields that the Eclipse NLS mechanism
 * fills in once, when the class is first initialized. The static initializer hands the bundle base
 * name and this class to NLS.initializeMessages. That call matches each property key to the field
 * of the same name. Because the base name is derived from the running plug-in, reading any field
 * before the plug-in instance exists fails class initialization.
 */
package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix;

import org.eclipse.osgi.util.NLS;

/**
 * Messages from the properties file.
 *
 */
public class J2SECodeReviewMessages extends NLS {

	/**
	 * The name is the plug-in's symbolic name plus ".messages", so a symbolic name of a.b.c gives
	 * a.b.c.messages, which NLS resolves to a messages properties file under a/b/c. Static
	 * initializers run in text order, so this runs before the static block below. getDefault()
	 * returns null until the plug-in constructor has run, and in that case this line throws.
	 */
	private static final String BUNDLE_NAME = J2SECodeReviewQuickFixPlugin.getDefault().getBundle().getSymbolicName()+".messages"; //$NON-NLS$
	
	// Arrays 
	public static String AlwaysCallSuperCloneRefactoring_Update_Return;
	/**
	 * Each field name is also the exact property key it is read from. Renaming a field without
	 * renaming its key in the properties file leaves the field without its text.
	 */
	public static String AlwaysCallSuperCloneRefactoring_Comment_Todo;
	public static String AlwaysCallSuperCloneRefactoring_Refactor_Instantiation;
	public static String AvoidClassNameComparisonRefactoring_Changes;
	public static String AvoidReferenceComparisonRefactoring_Changes;
	public static String AlwaysUseBothEqualsHashCodeRefactoring_Todo_Comment;
	public static String AvoidNullEmptyArrayRefactoring_Changes;
	// Collections 
	public static String AvoidNullIteratorRefactoring_Changes;
	public static String AvoidNullEnumerationRefactoring_Changes;
	
	// Serialized Objects
	public static String AlwaysReadWriteObjectPrivateRefactoring_Changes;
	public static String AlwaysResolveObjectProtectedRefactoring_Changes;
	public static String AvoidTransientFieldRefactoring_Changes;
	// Switch 
	public static String AvoidSwitchFewBranchesRefactoring_Changes;
	public static String AlwaysProvideBreakForEachCaseRefactoring_Changes;
	public static String AlwaysProvideDefaultStatementRefactoring_Changes;
	public static String AlwaysProvideDefaultStatementRefactoring_Todo_Comment;
	// Exceptions
	public static String AvoidPrintStackTraceRefactoring_Changes;
	
	// Performance 
	public static String AvoidBooleanConstructorRefactoring_Changes;
	public static String AvoidTemporariesConstructionRefactoring_Number;
	public static String AvoidTemporariesConstructionRefactoring_String;
	public static String AvoidCollectionWithoutSizeRefactoring_Changes;
	public static String AvoidCollectionWithoutSizeSolution_Wizard_Label;
	public static String SizeCollectionValidator_Error_NotDigit;
	public static String AvoidUnnecessaryLiteralRefactoring_Changes;
	// Miscellaneous 
	public static String AlwaysSurroundUniqueStatementRefactoring_Changes;
	public static String AvoidEmptyIfStatementRefactoring_Changes;
	public static String AvoidEmptyIfStatementRefactoring_NotInIfStatement;
	public static String AvoidEmptyLoopStatementRefactoring_Changes;
	public static String AvoidForWithOnlyConditionRefactoring_Changes;
	public static String AvoidNegationInConditionRefactoring_Changes;
	public static String AvoidNegationInConditionRefactoring_NO_REFACTORING_ERROR_;
	public static String AvoidShortIfElseStatementsRefactoring_Changes;
	public static String AvoidMixedTypeVarDeclStatementRefactoring_Changes;
	public static String AvoidMixedTypeVarDeclExpressionRefactoring_Changes;
	public static String AvoidMixedFieldDeclarationRefactoring_Changes;
	public static String AvoidExplicitStringLiteralsSolution_Wizard_Label;
	public static String AvoidExplicitStringLiteralsRefactoring_Replace_String; 
	public static String UpperCaseFieldValidator_Warning_LowerCase;
	
	// Constructor Validators 
	public static String ConstantFieldValidator_Error_Conflicts;
	
	/**
	 * These keys live in the same bundle that Messages reads, and most of them are declared there
	 * under identical names. An edit to the properties file therefore changes both classes.
	 */
	public static String AbstractRDJRefactoring_Check_InitialConditions;
	public static String AbstractRDJRefactoring_Add_Invocation;
	public static String AbstractRDJRefactoring_Add_Declaration;
	public static String AbstractRDJRefactoring_Add_Field;
	public static String AbstractRDJRefactoring_Refactor_Method;
	public static String AbstractRDJRefactoring_Refactor_Instantiation;
	public static String AbstractRDJRefactoring_Refactor_Throws;
	public static String AbstractRDJRefactoring_Remove_Method;
	public static String AbstractRDJRefactoring_Remove_Statement;
	public static String AbstractRDJRefactoring_Replace;

	static {
		// initialize resource bundle
		NLS.initializeMessages  (BUNDLE_NAME, J2SECodeReviewMessages.class);
	}


}
