package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.performance.memory;

import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * This class is the quick fix required for {@code Rule Performance NewBoolean}
 * 
 * Replaces "new Boolean(arg)" with "Boolean.valueOf( arg )", where arg is the
 * first argument of the constructor call (a literal or a variable).
 *
 */

public class RulePerformanceNewBooleanQuickFix extends JavaCodeReviewQuickFix 
{
	private static final String FIX1 = "Boolean.valueOf( %1% )"; //$NON-NLS-1$
	private static final String TAG_1 = "%1%"; //$NON-NLS-1$

	private ClassInstanceCreation cic = null;

	/**
	 * @see com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix#fixCodeReviewResult(org.eclipse.jdt.core.dom.ASTNode, org.eclipse.jface.text.IDocument)
	 */
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange)
	{
		// Reset first because the instance may be reused across calls; a stale node from an
		// earlier call must not be rewritten.
		cic = null;

		// Set the current node being handled
		if (theNode instanceof ClassInstanceCreation)
			cic = (ClassInstanceCreation) theNode;  

		// If no node return null
		if (cic != null)
		{

			// Only the AST is needed, which every node of the tree shares; if no enclosing type is
			// found this is null and the next line throws.
			final ASTNode enclosingClass = getEnclosingClass(cic);

			final AST ast = enclosingClass.getAST();

			final ASTRewrite rewriter = ASTRewrite.create(ast);

			//Fix node
			String arg = cic.arguments().get(0).toString();

			// Example: for new Boolean(flag) the text becomes "Boolean.valueOf( flag )".
			String line = AnalysisCorePlugin.replace(FIX1, TAG_1, arg);
			ASTNode replace = rewriter.createStringPlaceholder(line, ASTNode.METHOD_INVOCATION );
			rewriter.replace(cic, replace, null);
			MultiTextEdit edits = new MultiTextEdit();
			// The edit is computed against docToChange but not applied; the caller applies the
			// returned edit.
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
		// Starts at the node itself, so a type declaration passed in is returned unchanged.
		ASTNode currentNode = node;

		// Walk up the tree looking for an AbstractTypeDeclaration or an anonymous class declaration.    
		while(currentNode != null  && !(currentNode instanceof AbstractTypeDeclaration) && currentNode.getNodeType() !=  ASTNode.ANONYMOUS_CLASS_DECLARATION )
			currentNode = currentNode.getParent();

		return currentNode;
	}



}
