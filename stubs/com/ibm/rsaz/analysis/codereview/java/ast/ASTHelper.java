/*
 * Stand-in for the code review framework, which is not part of this plug-in: only the member
 * that the quick fixes use.
 */
package com.ibm.rsaz.analysis.codereview.java.ast;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;

public class ASTHelper {

	/**
	 * @param exp an expression, or null
	 * @return the expression without the parentheses that enclose it, or null for null
	 */
	public static Expression removeParenthesis(Expression exp) {
		Expression result = exp;
		while (result instanceof ParenthesizedExpression) {
			result = ((ParenthesizedExpression) result).getExpression();
		}
		return result;
	}
}
