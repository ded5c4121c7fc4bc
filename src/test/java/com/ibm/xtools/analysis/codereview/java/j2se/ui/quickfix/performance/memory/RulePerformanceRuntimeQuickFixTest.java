/*
 * Checks that the quick fix for Runtime.getRuntime().gc() removes the whole statement holding the
 * call, leaving the other statements in place, in a class and in an enum whose method body ends up
 * empty.
 */
package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.performance.memory;

import static org.junit.Assert.assertEquals;

import host.QuickFixTestBase;

import org.junit.Test;

public class RulePerformanceRuntimeQuickFixTest extends QuickFixTestBase {

	public RulePerformanceRuntimeQuickFixTest() {
		super(RulePerformanceRuntimeQuickFix.class);
	}

	@Test
	public void theStatementOfTheInvocationIsRemoved() throws Exception {
		assertEquals("class A { int m() { int x = 1; return x; } }", //$NON-NLS-1$
				fix("class A { int m() { int x = 1; Runtime.getRuntime().gc(); return x; } }", "Runtime.getRuntime().gc()")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("enum E { A; void m() { } }", //$NON-NLS-1$
				fix("enum E { A; void m() { Runtime.getRuntime().gc(); } }", "Runtime.getRuntime().gc()")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
