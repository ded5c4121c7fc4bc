/*
 * Stand-in for the code review framework, which is not part of this plug-in: only the member
 * that the quick fixes use.
 */
package com.ibm.rsaz.analysis.codereview.java.ui.quickfix;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;

/**
 * The base of a quick fix: the framework calls it with the node that a rule flagged and applies
 * the edit that it returns.
 */
public abstract class JavaCodeReviewQuickFix {

	/**
	 * @param theNode the node that a rule flagged
	 * @param docToChange the document that holds the node's source
	 * @return the edit that fixes the node, or null if there is none
	 */
	public abstract TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange);
}
