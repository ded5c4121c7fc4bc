package com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.performance.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import host.QuickFixTestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/**
 * Needs a display: the quick fix asks for the size in a dialog, which the test answers.
 */
public class RulePerformanceCollectionsWithSizeQuickFixTest extends QuickFixTestBase {

	/**
	 * Every test fixes this same creation, inside an enum body.
	 */
	private static final String SOURCE = "import java.util.*; enum A { B; List<String> m() { return new ArrayList<String>(); } }"; //$NON-NLS-1$
	private static final String FLAGGED = "new ArrayList<String>()"; //$NON-NLS-1$
	/**
	 * Titles and errors are compared with the plug-in's own messages, so rewording them does not
	 * break the test.
	 */
	private static final ResourceBundle MESSAGES = ResourceBundle.getBundle("com.ibm.xtools.analysis.codereview.java.j2se.ui.quickfix.messages"); //$NON-NLS-1$

	/** What the dialog showed once the entry was typed */
	private String title;
	/**
	 * These fields are set by the timer below. The dialog's event loop runs it on the test's
	 * thread, so they are set by the time fix returns.
	 */
	private String error;
	private boolean okEnabled;

	public RulePerformanceCollectionsWithSizeQuickFixTest() {
		super(RulePerformanceCollectionsWithSizeQuickFix.class);
	}

	/**
	 * Runs the quick fix and answers its dialog: types the entry, then presses OK where pressOk
	 * is set and OK is enabled, otherwise Cancel.
	 */
	private String answer(final String entry, final boolean pressOk) throws Exception {
		final Display display = Display.getDefault();
		// The timer must be set before fix(), because the dialog blocks inside it. It polls every
		// 100 ms until the first shell is visible.
		display.timerExec(100, new Runnable() {
			public void run() {
				Shell[] shells = display.getShells();
				if (shells.length == 0 || !shells[0].isVisible()) {
					display.timerExec(100, this);
					return;
				}
				title = shells[0].getText();
				// the entry, then the read-only line of the error message
				List<Text> texts = find(shells[0], Text.class);
				// setText sends SWT.Modify, so the dialog has reacted to the entry before the
				// error and OK state are read.
				texts.get(0).setText(entry);
				error = texts.get(1).getText();
				Button ok = null;
				Button cancel = null;
				for (Button button : find(shells[0], Button.class)) {
					// Buttons are found by their labels. OK and Cancel must both be there.
					if (IDialogConstants.OK_LABEL.equals(button.getText())) {
						ok = button;
					} else if (IDialogConstants.CANCEL_LABEL.equals(button.getText())) {
						cancel = button;
					}
				}
				okEnabled = ok.isEnabled();
				Button press = pressOk && okEnabled ? ok : cancel;
				// This fires the selection directly, which closes the dialog without a real click.
				press.notifyListeners(SWT.Selection, new Event());
			}
		});
		return fix(SOURCE, FLAGGED);
	}

	/**
	 * @return the controls of the type under the composite, in the order of the tree
	 */
	private static <T extends Control> List<T> find(Composite composite, Class<T> type) {
		// Depth-first, each control before its children, so the order matches the tree.
		List<T> found = new ArrayList<T>();
		for (Control child : composite.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Composite) {
				found.addAll(find((Composite) child, type));
			}
		}
		return found;
	}

	@Test
	public void theNumberEnteredIsTheFirstArgument() throws Exception {
		assertEquals(SOURCE.replace(FLAGGED, "new ArrayList<String>(25)"), answer("25", true)); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(MESSAGES.getString("DIALOG_TITLE_RULE_PERFORMANCE_COLLECTIONSWITHOUTSIZE_QUICKFIX"), title); //$NON-NLS-1$
	}

	@Test
	public void anEmptyEntryGivesTheDefault() throws Exception {
		// An empty entry gives a size of 10.
		assertEquals(SOURCE.replace(FLAGGED, "new ArrayList<String>(10)"), answer("", true)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void aNonDigitShowsTheErrorAndDisablesOk() throws Exception {
		// pressOk is set, but "2x" disables OK, so Cancel is pressed and the source stays
		// unchanged.
		assertEquals(SOURCE, answer("2x", true)); //$NON-NLS-1$
		assertEquals(MESSAGES.getString("DIALOG_ERROR_RULE_PERFORMANCE_COLLECTIONSWITHOUTSIZE_QUICKFIX"), error); //$NON-NLS-1$
		assertFalse(okEnabled);
	}

	@Test
	public void cancelGivesNoEdit() throws Exception {
		assertEquals(SOURCE, answer("25", false)); //$NON-NLS-1$
	}
}
