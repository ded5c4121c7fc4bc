package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.performance.memory;

import com.ibm.icu.text.Collator;
import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * This class is the quickfix required for Rule: Performance PrimitiveTypeTemporaries
 * 
 * The format of the quick fix is:
 * 
 * A) If the created type is a String. "(new java.lang.String(stringOjbect)).value()"
 * will be replaced with "stringOjbect" 
 * 
 * B)If the created type is a Character. "(new java.lang.Character(charOjbect)).value()"
 * will be replaced with "Character.toString( charOjbect )" 
 * 
 * C)All other types will be replaced in the following manner.
 * "(new java.lang.Boolean(booleanOjbect)).booleanValue()" will be replaced with
 * 
 * "Boolean.valueOf(  booleanObject ).toString()"
 *
 */
public class RulePerformancePrimitiveTypeTemporariesQuickFix extends JavaCodeReviewQuickFix 
{
	private static final String FIX1 = "%1%.toString( %2% )"; //$NON-NLS-1$
	private static final String FIX2 = "%1%.valueOf(  %2% ).toString()"; //$NON-NLS-1$
	private static final String TAG_1 = "%1%"; //$NON-NLS-1$
	private static final String TAG_2 = "%2%"; //$NON-NLS-1$
    public static final String STRING    = "java.lang.String"; //$NON-NLS-1$
    public static final String CHARACTER = "java.lang.Character"; //$NON-NLS-1$

	private MethodInvocation mi = null;

	/**
	 * @see com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix#fixCodeReviewResult(org.eclipse.jdt.core.dom.ASTNode, org.eclipse.jface.text.IDocument)
	 */
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange)
	{
		// Reset so a node from a previous call is never reused.
		mi = null;

		// Set the current node being handled
		if (theNode instanceof MethodInvocation)
			mi = (MethodInvocation) theNode;

		// If no node return null
		if (mi != null)
		{

			final ASTNode enclosingClass = getEnclosingClass(mi);

			final AST ast = enclosingClass.getAST();
			final ASTRewrite rewriter = ASTRewrite.create(ast);

			// Strips parentheses so that (new Integer(x)).intValue() is seen as the creation
			// expression.
			Expression exp = ASTHelper.removeParenthesis(mi.getExpression());

			if(exp == null)
				return null;

			if (!(exp instanceof ClassInstanceCreation))
				return null;

			ClassInstanceCreation cic = (ClassInstanceCreation) exp;
			// Assumes the constructor has at least one argument; otherwise this throws.
			String arg = cic.arguments().get(0).toString();
			Type cicType = cic.getType();
			//Fix node
			final ASTNode replace ;
			String line ;
			// Without a binding the real type is unknown, so no edit is produced.
			ITypeBinding typeBinding = cicType.resolveBinding();
			if (null != typeBinding) {
		        // For String the argument text alone replaces the whole call, as in case A of the
		        // class comment.
		        if (Collator.getInstance().equals(STRING, typeBinding.getQualifiedName())) {        	
					replace = rewriter.createStringPlaceholder(arg, ASTNode.STRING_LITERAL);
		            
		        } else if (Collator.getInstance().equals(CHARACTER, typeBinding.getQualifiedName())) {
		            // Example: new Character(c).charValue() becomes "Character.toString( c )";
		            // getName() gives the simple name, not the qualified one.
		            line = AnalysisCorePlugin.replace(FIX1, TAG_1, typeBinding.getName());
		            line = AnalysisCorePlugin.replace(line, TAG_2, arg);
					replace = rewriter.createStringPlaceholder(line, ASTNode.METHOD_INVOCATION );
		            
		        } else {
		            // Example: new Integer(n).intValue() becomes "Integer.valueOf(  n
		            // ).toString()".
		            line = AnalysisCorePlugin.replace(FIX2, TAG_1, typeBinding.getName());
		            line = AnalysisCorePlugin.replace(line, TAG_2, arg);
					replace = rewriter.createStringPlaceholder(line, ASTNode.METHOD_INVOCATION );
		        }
			} else {
				return null;
			}
			rewriter.replace(mi, replace, null);
			MultiTextEdit edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));

			return edits;
		}

		return null;
	}

	/**
	 * Look for the enclosing AbstractTypeDeclaration or AnonymousClassDeclaration ASTNode.
	 * @param node The starting node.
	 * @return the enclosing ASTNode of type {@code AbstractTypeDeclaration} or {@code AnonymousClassDeclaration}, or null if there is none.
	 */
	@SuppressWarnings("restriction")
	private ASTNode getEnclosingClass(ASTNode node)
	{
		ASTNode currentNode = node;

		// Walk up the tree looking for an AbstractTypeDeclaration or an anonymous class declaration.    
		while(currentNode != null  && !(currentNode instanceof AbstractTypeDeclaration) && currentNode.getNodeType() !=  ASTNode.ANONYMOUS_CLASS_DECLARATION )
			currentNode = currentNode.getParent();

		return currentNode;
	}



}
