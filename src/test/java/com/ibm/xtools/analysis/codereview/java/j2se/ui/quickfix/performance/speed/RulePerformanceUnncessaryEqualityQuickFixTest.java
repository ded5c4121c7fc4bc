/*
 * Checks the quick fix that drops a comparison of a boolean with a true or false literal: the
 * literal may be on either side, == true and != false keep the operand, and == false negates it.
 * It also checks when parentheses around the operand are kept, dropped or added.
 */
package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.performance.speed;

import static org.junit.Assert.assertEquals;

import host.QuickFixTestBase;

import org.junit.Test;

public class RulePerformanceUnncessaryEqualityQuickFixTest extends QuickFixTestBase {

	private static final String SOURCE = "class A { boolean m(boolean x, boolean a, boolean b, int i, Object o) { %s } }"; //$NON-NLS-1$

	public RulePerformanceUnncessaryEqualityQuickFixTest() {
		super(RulePerformanceUnncessaryEqualityQuickFix.class);
	}

	/**
	 * The statement and the fixed text fill the method body of SOURCE; flagged must occur in the
	 * statement, since its first occurrence gives the node passed to the quick fix.
	 */
	private void assertFixed(String statement, String flagged, String fixed) throws Exception {
		assertEquals(String.format(SOURCE, fixed), fix(String.format(SOURCE, statement), flagged));
	}

	@Test
	public void theLiteralOnEitherSideAndTheOperatorGiveTheForm() throws Exception {
		assertFixed("return x == true;", "x == true", "return x;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertFixed("return true == x;", "true == x", "return x;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertFixed("return x == false;", "x == false", "return !x;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertFixed("return x != false;", "x != false", "return x;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals("enum E { A; boolean m(boolean x) { return x; } }", //$NON-NLS-1$
				fix("enum E { A; boolean m(boolean x) { return x == true; } }", "x == true")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void parenthesesGoOnlyWhereNoOperatorIsAround() throws Exception {
		// As an if condition nothing surrounds the operand, so its parentheses go; after && they
		// stay, since x && a || b would group differently.
		assertFixed("if ((a || b) == true) return a; return b;", "(a || b) == true", "if (a || b) return a; return b;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertFixed("return x && (a || b) == true;", "(a || b) == true", "return x && (a || b);"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	public void theNegatedFormKeepsTheOperandTogether() throws Exception {
		assertFixed("return (a || b) == false;", "(a || b) == false", "return !(a || b);"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Neither i < 2 nor o instanceof String has parentheses, so the fix adds them so that the
		// ! covers the whole operand.
		assertFixed("return i < 2 == false;", "i < 2 == false", "return !(i < 2);"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertFixed("return o instanceof String == false;", "o instanceof String == false", "return !(o instanceof String);"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
