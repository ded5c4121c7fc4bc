package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * This class defines the plugin for the quick fixes.  It is required 
 * for the AST walker and rewriters to exist.
 *
 */
public class J2SECodeReviewQuickFixPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_PATH = "com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix"; //$NON-NLS-1$
	public static final String PLUGIN_J2SE_CODE_REVIEW = "com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.J2SECodeReviewPlugin"; //$NON-NLS-1$
	

	private static J2SECodeReviewQuickFixPlugin plugin = null;

	public J2SECodeReviewQuickFixPlugin() {
		super();
		// The singleton is set in the constructor, not in start(), so getDefault() works as soon
		// as the platform creates the plugin.
		plugin = this;
	}
	
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}
	
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// Cleared after stopping so that stale callers get null instead of a stopped plugin.
		plugin = null;
	}
	
	public static J2SECodeReviewQuickFixPlugin getDefault() {
		return plugin;
	}
	
	public static  String getPluginId() {
		// Returns null-dereferences if no bundle with PLUGIN_PATH is installed; the symbolic name
		// equals PLUGIN_PATH when it is.
		return Platform.getBundle(PLUGIN_PATH).getSymbolicName();
	}
	
	/**
	 * Returns an image descriptor for the image file at the given plug-in relative path
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_PATH, path);
	}
	
}
