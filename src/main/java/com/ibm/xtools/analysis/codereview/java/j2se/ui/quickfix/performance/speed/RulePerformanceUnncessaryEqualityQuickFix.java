package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.performance.speed;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * The fix will have to detect if the comparison is "true == xxxx", "xxxx == true", 
 * then it should replace it with "xxxx"
 * 
 *
 */
public class RulePerformanceUnncessaryEqualityQuickFix extends JavaCodeReviewQuickFix {

	/** bang */
	private static final String BANG = "!"; //$NON-NLS-1$
	/**
	 * The infix expression
	 */
	private InfixExpression inf = null;

	/**
	 * Execute the quick fix
	 * 
	 * @param theNode - node of the problem
	 * @param docToChange - the current document being worked in
	 * @return TextEdit marker
	 */
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		this.inf = null;
		
		if (theNode instanceof InfixExpression) {
			this.inf = (InfixExpression) theNode;
		}
		if (this.inf != null) {
			ASTNode enclosingClass = getEnclosingClass(this.inf);

			AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);
			
			// the infix can have the boolean on the right or left, it needs to look and find
			Expression rhs = ASTHelper.removeParenthesis(this.inf.getRightOperand());
			Expression lhs = ASTHelper.removeParenthesis(this.inf.getLeftOperand());
			
			//if the incoming node is ==TRUE/!=FALSE then transformed to "var"
			//if the incoming node is ==FALSE/!=TRUE then transformed to "!var"
			Expression nodeToKeep = null;
			boolean boolResult = false;
			
			// If the right side is not a boolean literal, the left side is assumed to be one; a
			// node with neither fails the cast.
			if (rhs != null && (rhs.getNodeType() == ASTNode.BOOLEAN_LITERAL)) {
				nodeToKeep = this.inf.getLeftOperand();
				// Both operands are unwrapped from parentheses before the test, so "x == (true)"
				// is handled like "x == true".
				boolResult = getBooleanResult((BooleanLiteral) rhs, this.inf);
			} else {
				nodeToKeep = this.inf.getRightOperand();
				boolResult = getBooleanResult((BooleanLiteral) lhs, this.inf);
			}
			
			//If the kept operand is parenthesized, remove the parentheses
			//Only remove parenthesis if it does not introduce logical change in its usage:
			//the negated form keeps them
			if (boolResult && hasUnnecessaryParentheses(nodeToKeep,this.inf)){
				nodeToKeep = ((ParenthesizedExpression)nodeToKeep).getExpression();
			}
			ASTNode replace = null;
			// True for "== true" and "!= false", so the operand is kept as it is; "== false" and
			// "!= true" give the negated form.
			if (boolResult) {
				replace = rewriter.createCopyTarget(nodeToKeep);
				rewriter.replace(this.inf, replace, null);			
			} else {
				//Append a '!' 
				StringBuffer sb = new StringBuffer(BANG);
				// The text comes from the node's toString, not the source, so its formatting and
				// comments can differ from what the user wrote.
				// "!" binds tighter than an infix or instanceof operand, so such an operand is put
				// in parentheses: "a < b == false" becomes "!(a < b)", not "!a < b".
				if (nodeToKeep instanceof InfixExpression || nodeToKeep instanceof InstanceofExpression) {
					sb.append('(').append(nodeToKeep.toString()).append(')');
				} else {
					sb.append(nodeToKeep.toString());
				}
				replace = rewriter.createStringPlaceholder(sb.toString(), ASTNode.PREFIX_EXPRESSION);	
				rewriter.replace(this.inf, replace, null);
			}
			TextEdit edits = new MultiTextEdit();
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
		while (currentNode != null &&
				!(currentNode instanceof AbstractTypeDeclaration) &&
				ASTNode.ANONYMOUS_CLASS_DECLARATION != currentNode.getNodeType()) {
			currentNode = currentNode.getParent();
		}
		return currentNode;
	}

	/**
	 * Checks to see if x == true
	 * @param boolLiteral BooleanLiteral
	 * @param inf1 InfixExpression
	 * @return boolean true if x == true, otherwise false
	 */
	private boolean isEqualsTrue(BooleanLiteral boolLiteral, InfixExpression inf1) {
		if (InfixExpression.Operator.EQUALS.equals(inf1.getOperator())) {
			if (boolLiteral.booleanValue()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks to see if x != false
	 * @param boolLiteral BooleanLiteral
	 * @param inf1 InfixExpression
	 * @return boolean true if x != false, otherwise false
	 */
	private boolean isNotEqualsFalse(BooleanLiteral boolLiteral, InfixExpression inf1) {
		if (InfixExpression.Operator.NOT_EQUALS.equals(inf1.getOperator())) {
			if (!boolLiteral.booleanValue()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets the boolean literal as a boolean from the boolean literal.
	 * @param boolLiteral BooleanLiteral
	 * @param inf1 InfixExpression
	 * @return boolean true if the comparison is true, otherwise false.
	 */
	private boolean getBooleanResult(BooleanLiteral boolLiteral, InfixExpression inf1) {
		if (isEqualsTrue(boolLiteral, inf1) || isNotEqualsFalse(boolLiteral, inf1)) {
			return true;
		}
		return false;
	}
	
	
	private boolean hasUnnecessaryParentheses(Expression operand, InfixExpression inf1){
		boolean bRemoveParen = false;
		ASTNode parentCond = inf1.getParent();
		//if it's in paren and it's not inside an infix, prefix or postfix expression
		if (operand.getNodeType() == ASTNode.PARENTHESIZED_EXPRESSION 
				&& parentCond.getNodeType() != ASTNode.INFIX_EXPRESSION
				&& parentCond.getNodeType() != ASTNode.PREFIX_EXPRESSION
				&& parentCond.getNodeType() != ASTNode.POSTFIX_EXPRESSION){
			bRemoveParen = true;
		}
		return bRemoveParen;
	}
}
