/*
 * Starts the host's framework and checks, through reflection on the class that the bundle loaded,
 * that the plug-in records its bundle as started, reports its id, and clears its default instance
 * once the bundle stops.
 */
package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import host.QuickFixHost;

import org.eclipse.core.runtime.Plugin;
import org.junit.Test;

public class J2SECodeReviewQuickFixPluginTest {

	@Test
	public void theFrameworkStartsAndStopsThePlugin() throws Exception {
		QuickFixHost host = new QuickFixHost();
		try {
			// the class that the bundle loaded, not the one on the test's class path
			Class<?> plugin = host.getBundle().loadClass(J2SECodeReviewQuickFixPlugin.class.getName());
			Plugin started = (Plugin) plugin.getMethod("getDefault").invoke(null); //$NON-NLS-1$
			assertSame(host.getBundle(), started.getBundle());
			assertEquals(J2SECodeReviewQuickFixPlugin.PLUGIN_PATH, plugin.getMethod("getPluginId").invoke(null)); //$NON-NLS-1$

			// Only the bundle stops here, so the framework still runs and getDefault can be called
			// on the loaded class.
			host.getBundle().stop();
			assertNull(plugin.getMethod("getDefault").invoke(null)); //$NON-NLS-1$
		} finally {
			host.stop();
		}
	}
}
