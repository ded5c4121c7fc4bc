/*
 * Adds an initial size argument to a flagged collection constructor call. It asks the user for a
 * whole number in a dialog, then inserts it as the first argument with an ASTRewrite and returns
 * the resulting text edit. The rewrite is built on the AST of the enclosing type, and the dialog's
 * validator accepts only digits. A node that is not a ClassInstanceCreation, or a cancelled
 * dialog, gives null and leaves the document unchanged.
 */
package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.performance.speed;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.Collator;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.Messages;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * This quick fix adds an initial size argument, asked from the user,
 * to a collection constructor call
 * 
 *
 */
public class RulePerformanceCollectionsWithSizeQuickFix extends JavaCodeReviewQuickFix {
	/** The default number of element in the Collection */
	private static final String NUMBER = "10"; //$NON-NLS-1$

	/**
	 * the class instance creation
	 */
	private ClassInstanceCreation cic = null;
	
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		// Cleared first so a reused instance never acts on a node from an earlier call.
		this.cic = null;
		
		if (theNode instanceof ClassInstanceCreation) {
			this.cic = (ClassInstanceCreation) theNode;
		}
		if (this.cic != null) {
			ASTNode enclosingClass = getEnclosingClass(this.cic);

			AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);
			
			InputDialog dlg = new InputDialog(
	                Display.getDefault().getActiveShell(), 
	                Messages.DIALOG_TITLE_RULE_PERFORMANCE_COLLECTIONSWITHOUTSIZE_QUICKFIX, 
	                Messages.DIALOG_MESSAGE_RULE_PERFORMANCE_COLLECTIONSWITHOUTSIZE_QUICKFIX, NUMBER, new IInputValidator() {

		        // Checks each character from last to first and rejects at the first non-digit; an
		        // empty string skips the loop and is accepted.
		        public String isValid(String newText) {
					int i = newText.length();
		            while (--i >= 0) {
		                if (!Character.isDigit((char) UCharacter.codePointAt(newText, i)))
		                    return Messages.DIALOG_ERROR_RULE_PERFORMANCE_COLLECTIONSWITHOUTSIZE_QUICKFIX;
		            }
		            return null; // all numbers
		        }
			});
			if (dlg.open() == Window.OK) {
				// A null or empty answer falls back to the default, so clearing the field still
				// yields a size of 10.
				String newSize = NUMBER;
				String theValue = dlg.getValue();
		        if (theValue != null && !Collator.getInstance().equals("", theValue))  //$NON-NLS-1$
		        	newSize = theValue;

				ListRewrite lr = rewriter.getListRewrite(cic, ClassInstanceCreation.ARGUMENTS_PROPERTY);
				NumberLiteral numLit = ast.newNumberLiteral();
				numLit.setToken(newSize);
				// insertFirst puts the literal before any existing arguments; for "new
				// ArrayList()" with input 25 the result is "new ArrayList(25)".
				lr.insertFirst(numLit, null);
				
				TextEdit edits = new MultiTextEdit();
				edits.addChild(rewriter.rewriteAST(docToChange, null));
				return edits;
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Gets the enclosing class for the specific parent node
	 * @param node - node to start with
	 * @return ASTNode parent class
	 */
	private ASTNode getEnclosingClass(ASTNode node) {
		ASTNode currentNode = node;
		// Climbs parent links to the nearest named or anonymous type declaration, returning null
		// if the root is reached first.
		while (currentNode != null &&
				!(currentNode instanceof AbstractTypeDeclaration) &&
				ASTNode.ANONYMOUS_CLASS_DECLARATION != currentNode.getNodeType()) {
			currentNode = currentNode.getParent();
		}
		return currentNode;
	}
	
}
