/*
 * Checks that the quick fix flagged on System.nanoTime() removes the first statement enclosing the
 * call, in a class and in an enum.
 */
package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.performance.profiling;

import static org.junit.Assert.assertEquals;

import host.QuickFixTestBase;

import org.junit.Test;

public class RulePerformanceRemoveMethodQuickFixTest extends QuickFixTestBase {

	public RulePerformanceRemoveMethodQuickFixTest() {
		super(RulePerformanceRemoveMethodQuickFix.class);
	}

	@Test
	public void theFirstEnclosingStatementIsRemoved() throws Exception {
		// Here nanoTime sits two calls deep, inside String.valueOf inside println; the whole
		// println statement goes, not just the inner call.
		assertEquals("class A { int m() { int x = 1; return x; } }", //$NON-NLS-1$
				fix("class A { int m() { int x = 1; System.out.println(String.valueOf(System.nanoTime())); return x; } }", //$NON-NLS-1$
						"System.nanoTime()")); //$NON-NLS-1$
		assertEquals("enum E { A; void m() { } }", //$NON-NLS-1$
				fix("enum E { A; void m() { System.out.println(System.nanoTime()); } }", "System.nanoTime()")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
