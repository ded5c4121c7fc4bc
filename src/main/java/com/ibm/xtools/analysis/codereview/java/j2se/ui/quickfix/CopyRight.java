package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix;

/**
 * Class to hold the copyright information.
 *
 */
public class CopyRight {
	
	public static final transient String IBMCopyRight="\uFFFD Copyright Example Company 2005, 2018. All rights reserved."; //$NON-NLS-1$

}
