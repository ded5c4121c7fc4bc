package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.performance.profiling;

import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * This quick fix removes the statement containing the
 * flagged method invocation.
 * 
 */
public class RulePerformanceRemoveMethodQuickFix extends JavaCodeReviewQuickFix {
	
	/**
	 * The method invocation
	 */
	private MethodInvocation mi = null;

	
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		// The field is cleared first, so a node of another type returns null instead of reusing an
		// earlier invocation.
		this.mi = null;
		
		if (theNode instanceof MethodInvocation) {
			this.mi = (MethodInvocation) theNode;
		} 
		if (this.mi != null) {

			ASTNode enclosingClass = getEnclosingClass(this.mi);

			// rewrite the AST to remove the method call
			AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);

			// find the statement holding the invocation
			Statement toRemove = getFirstEnclosingStatement(this.mi);
			// mark the statement to be removed
			rewriter.remove(toRemove, null);
			TextEdit edits = new MultiTextEdit();
			// The edit is built against the document's current text; a document that no longer
			// matches the AST gives wrong offsets.
			edits.addChild(rewriter.rewriteAST(docToChange, null));
			return edits;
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
		// Stops at the nearest named or anonymous class, so a call inside an anonymous class takes
		// that class's node; null if there is none.
		while (currentNode != null &&
				!(currentNode instanceof AbstractTypeDeclaration) &&
				ASTNode.ANONYMOUS_CLASS_DECLARATION != currentNode.getNodeType()) {
			currentNode = currentNode.getParent();
		}
		return currentNode;
	}

	/**
	 * Gets the first enclosing statement for the node
	 * @param node - the node to begin looking
	 * @return Statement that refers to first statement
	 */
	private Statement getFirstEnclosingStatement(ASTNode node) {
		ASTNode beginNode = node;
		// The walk stops at a method, type or anonymous class boundary, so a statement enclosing a
		// local or anonymous class is never returned for code inside it.
		while (beginNode != null &&
				ASTNode.TYPE_DECLARATION != beginNode.getNodeType() &&
				ASTNode.ANONYMOUS_CLASS_DECLARATION != beginNode.getNodeType() &&
				ASTNode.METHOD_DECLARATION != beginNode.getNodeType()) {
			if (beginNode instanceof Statement) {
				return (Statement) beginNode;
			} else {
				beginNode = beginNode.getParent();
			}
		}
		return null;
	}
}
