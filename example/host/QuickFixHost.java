/*
 * The host of the example: it does the code review framework's part in Eclipse. It starts an
 * Equinox framework with the plug-in installed, finds the flagged node in a Java file, calls the
 * quick fix on it and applies the edit.
 */
package host;

import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.J2SECodeReviewQuickFixPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.internal.runtime.PlatformActivator;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.NodeFinder;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.eclipse.text.edits.TextEdit;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * Usage: QuickFixHost javaFile quickFixClass flaggedCode
 * prints the file's text after the quick fix for the first occurrence of flaggedCode.
 */
public class QuickFixHost {

	/**
	 * Started by the constructor and stopped last in stop(), after the plug-in and Eclipse's
	 * runtime.
	 */
	private final Framework framework;
	private final PlatformActivator platform = new PlatformActivator();
	private final Bundle bundle;

	/**
	 * Starts the framework, Eclipse's runtime on it, and the plug-in.
	 */
	public QuickFixHost() throws Exception {
		// the folder or jar that holds the plug-in
		File location = new File(J2SECodeReviewQuickFixPlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// The plug-in's classes come either from a class folder or from a packed jar, so the
		// manifest is read from wherever they are.
		Manifest manifest;
		if (location.isDirectory()) {
			try (InputStream in = new FileInputStream(new File(location, JarFile.MANIFEST_NAME))) {
				manifest = new Manifest(in);
			}
		} else {
			try (JarFile jar = new JarFile(location)) {
				manifest = jar.getManifest();
			}
		}
		Map<String, String> config = new HashMap<>();
		// the system bundle exports from the class path what the plug-in imports
		config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, manifest.getMainAttributes().getValue(Constants.IMPORT_PACKAGE));
		// The framework's state lives in an "osgi" folder beside the plug-in's folder or jar.
		config.put(Constants.FRAMEWORK_STORAGE, new File(location.getParentFile(), "osgi").getPath()); //$NON-NLS-1$
		// The state is wiped when the framework first initializes, so bundles installed by an
		// earlier run are not carried over.
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		framework = new EquinoxFactory().newFramework(config);
		framework.start();
		// JDT runs here without a workspace: it takes its default options while Eclipse's runtime
		// is not yet running, and keeps them
		JavaCore.getOptions();
		// This needs the framework's bundle context, so the framework must already be started.
		platform.start(framework.getBundleContext());
		// A "reference:" location installs the folder or jar in place rather than copying it into
		// the framework's storage.
		bundle = framework.getBundleContext().installBundle("reference:" + location.toURI()); //$NON-NLS-1$
		bundle.start();
	}

	public Bundle getBundle() {
		return bundle;
	}

	/**
	 * Calls a quick fix on the first occurrence of the flagged code and applies its edit.
	 * @param quickFixClass the quick fix's class name
	 * @param source the text of a Java file
	 * @param flaggedCode the text of the flagged node
	 * @return the text after the edit, or the text unchanged where the quick fix gives no edit
	 */
	public String fix(String quickFixClass, String source, String flaggedCode) throws Exception {
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		Map<String, String> options = new HashMap<>();
		JavaCore.setComplianceOptions(JavaCore.VERSION_17, options);
		parser.setCompilerOptions(options);
		parser.setSource(source.toCharArray());
		parser.setUnitName("Flagged.java"); //$NON-NLS-1$
		// There is no class path, only the running VM's system classes, so bindings resolve for
		// types such as Boolean or Runtime and not for anything else.
		parser.setEnvironment(null, null, null, true);
		parser.setResolveBindings(true);
		// Binding resolution from source needs the unit name set above.
		CompilationUnit unit = (CompilationUnit) parser.createAST(null);
		// Only the first occurrence counts. Code that occurs earlier in a comment or string would
		// be picked instead.
		int start = source.indexOf(flaggedCode);
		if (start < 0) {
			throw new IllegalArgumentException("not in the source: " + flaggedCode); //$NON-NLS-1$
		}
		// Gives the node that spans the range. For "new Boolean(flag)" that is the whole class
		// instance creation.
		ASTNode node = NodeFinder.perform(unit, start, flaggedCode.length());

		IDocument document = new Document(source);
		// The quick fix is loaded through the bundle, so it runs against the plug-in's classes as
		// the framework loaded them. It needs a public no-argument constructor.
		JavaCodeReviewQuickFix quickFix = (JavaCodeReviewQuickFix) bundle.loadClass(quickFixClass).getDeclaredConstructor().newInstance();
		TextEdit edit = quickFix.fixCodeReviewResult(node, document);
		if (edit != null) {
			edit.apply(document);
		}
		return document.get();
	}

	/**
	 * Stops the plug-in, Eclipse's runtime and the framework.
	 */
	public void stop() throws Exception {
		// Stops things in the reverse of the order in which the constructor started them.
		bundle.stop();
		platform.stop(framework.getBundleContext());
		framework.stop();
		// A timeout of 0 waits until the framework has fully stopped.
		framework.waitForStop(0);
	}

	public static void main(String[] args) throws Exception {
		// The arguments, in order, are the file, the quick fix's class name and the flagged code.
		String source = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
		QuickFixHost host = new QuickFixHost();
		try {
			System.out.print(host.fix(args[1], source, args[2]));
		} finally {
			host.stop();
		}
	}
}
