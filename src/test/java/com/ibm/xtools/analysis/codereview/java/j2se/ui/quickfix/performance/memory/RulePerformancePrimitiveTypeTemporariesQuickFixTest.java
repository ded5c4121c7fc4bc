/*
 * Checks the quick fix for toString called on a newly created String or wrapper: the created type
 * picks the replacement, String giving the argument itself, Character a static toString call, and
 * Integer a valueOf call that keeps its toString.
 */
package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.performance.memory;

import static org.junit.Assert.assertEquals;

import host.QuickFixTestBase;

import org.junit.Test;

public class RulePerformancePrimitiveTypeTemporariesQuickFixTest extends QuickFixTestBase {

	private static final String SOURCE = "class A { String m(String s, char c, int n, Integer i) { return %s; } }"; //$NON-NLS-1$

	public RulePerformancePrimitiveTypeTemporariesQuickFixTest() {
		super(RulePerformancePrimitiveTypeTemporariesQuickFix.class);
	}

	/**
	 * One expression fills the %s of SOURCE and is also the flagged text, so the node found is the
	 * whole returned expression.
	 */
	private String fix(String returned) throws Exception {
		return fix(String.format(SOURCE, returned), returned);
	}

	@Test
	public void theCreatedTypeDecidesTheReplacement() throws Exception {
		assertEquals(String.format(SOURCE, "s"), fix("new String(s).toString()")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(String.format(SOURCE, "Character.toString( c )"), fix("new Character(c).toString()")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(String.format(SOURCE, "Integer.valueOf(  n ).toString()"), fix("new Integer(n).toString()")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("enum E { A; String m(int n) { return Integer.valueOf(  n ).toString(); } }", //$NON-NLS-1$
				fix("enum E { A; String m(int n) { return new Integer(n).toString(); } }", "new Integer(n).toString()")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void aReceiverThatIsNoInstanceCreationGivesNoEdit() throws Exception {
		// The receiver i is a parameter, not an instance creation, so no edit is made and the
		// source comes back unchanged.
		assertEquals(String.format(SOURCE, "i.toString()"), fix("i.toString()")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
