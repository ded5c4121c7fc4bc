package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.performance.memory;

import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * This class is the quick fix for Rule: PerformanceRuntime
 * 
 * The quick fix simply removes the parent node (the statement) of the method invocation
 *
 */
public class RulePerformanceRuntimeQuickFix extends JavaCodeReviewQuickFix 
{

	private MethodInvocation mi = null;

	/**
	 * @see com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix#fixCodeReviewResult(org.eclipse.jdt.core.dom.ASTNode, org.eclipse.jface.text.IDocument)
	 */
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange)
	{

		// Reset so a stale invocation from an earlier call is never removed.
		mi = null;

		// Set the current node being handled
		if (theNode instanceof MethodInvocation)
			mi = (MethodInvocation) theNode;  

		// If no node return null
		if (mi != null)
		{

			// If the invocation is not inside a type or anonymous class this is null and getAST()
			// throws.
			final ASTNode enclosingClass = getEnclosingClass(mi);

			final AST ast = enclosingClass.getAST();
			final ASTRewrite rewriter = ASTRewrite.create(ast);

			// remove the node
			ASTNode toRemove = mi.getParent();
			rewriter.remove(toRemove, null);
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
	private ASTNode getEnclosingClass(ASTNode node)
	{
		ASTNode currentNode = node;

		// Walk up the tree looking for an AbstractTypeDeclaration or an anonymous class declaration.    
		while(currentNode != null  && !(currentNode instanceof AbstractTypeDeclaration) && currentNode.getNodeType() !=  ASTNode.ANONYMOUS_CLASS_DECLARATION )
			currentNode = currentNode.getParent();

		return currentNode;
	}

}
