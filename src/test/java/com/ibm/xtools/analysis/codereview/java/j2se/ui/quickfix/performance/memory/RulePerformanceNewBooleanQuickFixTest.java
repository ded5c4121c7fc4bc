/*
 * Checks that the new Boolean quick fix rewrites the flagged instance creation into a
 * Boolean.valueOf call in a class and in an enum, and leaves the text as it is when the flagged
 * node is already such a call.
 */
package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.performance.memory;

import static org.junit.Assert.assertEquals;

import host.QuickFixTestBase;

import org.junit.Test;

public class RulePerformanceNewBooleanQuickFixTest extends QuickFixTestBase {

	public RulePerformanceNewBooleanQuickFixTest() {
		super(RulePerformanceNewBooleanQuickFix.class);
	}

	@Test
	public void newBooleanBecomesValueOf() throws Exception {
		// The spaces in valueOf( flag ) come from the edit, so the expected text must keep them
		// exactly.
		assertEquals("class A { Object m(boolean flag) { return Boolean.valueOf( flag ); } }", //$NON-NLS-1$
				fix("class A { Object m(boolean flag) { return new Boolean(flag); } }", "new Boolean(flag)")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("enum E { A; Object m(boolean flag) { return Boolean.valueOf( flag ); } }", //$NON-NLS-1$
				fix("enum E { A; Object m(boolean flag) { return new Boolean(flag); } }", "new Boolean(flag)")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void anotherNodeGivesNoEdit() throws Exception {
		String source = "class A { Object m(boolean flag) { return Boolean.valueOf(flag); } }"; //$NON-NLS-1$
		assertEquals(source, fix(source, "Boolean.valueOf(flag)")); //$NON-NLS-1$
	}
}
