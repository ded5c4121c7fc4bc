package host;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Runs a quick fix as the example does: through the host, started once for the test class.
 */
public abstract class QuickFixTestBase {

	/**
	 * One host, and so one framework, for each test class. It is started before that class's tests
	 * and stopped after them.
	 */
	private static QuickFixHost host;

	private final String quickFixClass;

	protected QuickFixTestBase(Class<?> quickFix) {
		// Only the name is kept. The host loads the class through the bundle, so the one passed
		// here is not the one that runs.
		quickFixClass = quickFix.getName();
	}

	@BeforeClass
	public static void startHost() throws Exception {
		host = new QuickFixHost();
	}

	@AfterClass
	public static void stopHost() throws Exception {
		host.stop();
	}

	/**
	 * @return the source after the quick fix for the first occurrence of the flagged code
	 */
	protected String fix(String source, String flaggedCode) throws Exception {
		return host.fix(quickFixClass, source, flaggedCode);
	}
}
