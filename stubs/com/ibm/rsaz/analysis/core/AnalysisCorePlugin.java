/*
 * Stand-in for the code review framework, which is not part of this plug-in: only the member
 * that the quick fixes use.
 */
package com.ibm.rsaz.analysis.core;

public class AnalysisCorePlugin {

	/**
	 * Fills a template.
	 * @param text the template
	 * @param tag the tag to replace, such as "%1%"
	 * @param value the text that takes the tag's place
	 * @return the template with every occurrence of the tag replaced by the value
	 */
	public static String replace(String text, String tag, String value) {
		return text.replace(tag, value);
	}
}
