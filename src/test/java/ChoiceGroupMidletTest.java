/*
 * Tests launch ChoiceGroupMidlet in the headless emulator, with an in-memory record store and the
 * system class loader, and wait until it shows its Form. Helpers reach the current screen through
 * MIDletBridge, find commands by label in the current UI's command list, and fire them with
 * commandAction as a user would. Each test calls start before using the other helpers, because
 * those helpers read whatever MIDlet is current.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the MIDlet in MicroEmulator's headless emulator and drives it as a user would.
 */
public class ChoiceGroupMidletTest {

    /**
     * Polls up to 100 times at 50 ms intervals, about five seconds, until a new ChoiceGroupMidlet
     * is current and showing a Form, and throws otherwise.
     */
    private Form start() throws InterruptedException {
        // Set before launching so the emulator runs without a window.
        System.setProperty("java.awt.headless", "true");
        Object before = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "ChoiceGroupMidlet"});
        for (int i = 0; i < 100; i++) {
            // The identity check against before skips a MIDlet left from an earlier start, so a
            // second start in one test waits for the new instance.
            if (MIDletBridge.getCurrentMIDlet() instanceof ChoiceGroupMidlet
                    && MIDletBridge.getCurrentMIDlet() != before
                    && display().getCurrent() instanceof Form) {
                return (Form) display().getCurrent();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the form was not shown");
    }

    private DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    private int commandCount() {
        return display().getCurrentUI().getCommandsUI().size();
    }

    /** The command on screen with this label, or null. */
    private Command command(String label) {
        // Compares labels exactly and returns the first match.
        for (Object ui : display().getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                return command;
            }
        }
        return null;
    }

    private void press(String label) {
        // If no command has the label, null is passed as the command.
        display().commandAction(command(label), display().getCurrent());
    }

    @Test
    public void startShowsTheMovieChoiceOnce() throws Exception {
        Form form = start();
        assertEquals("ChoiceGroup Demo", form.getTitle());
        assertEquals(1, form.size());
        ChoiceGroup movies = (ChoiceGroup) form.get(0);
        assertEquals("Movies", movies.getLabel());
        // A MULTIPLE group starts with nothing selected; an EXCLUSIVE one would have one.
        assertEquals(0, movies.getSelectedFlags(new boolean[3]));
        assertEquals(3, movies.size());
        assertEquals("Horror Comedy Action",
                movies.getString(0) + " " + movies.getString(1) + " " + movies.getString(2));
        assertNotNull(command("Exit"));
        assertNotNull(command("Show"));

        // Pausing and restarting must not add a second choice group or duplicate the two commands,
        // as checked below.
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        assertEquals(1, form.size());
        assertEquals(2, commandCount());
    }

    @Test
    public void showListsTheSelectedMovies() throws Exception {
        Form form = start();
        ChoiceGroup movies = (ChoiceGroup) form.get(0);
        // Selecting Horror and Action means Show should list exactly those two, in group order.
        movies.setSelectedIndex(0, true);
        movies.setSelectedIndex(2, true);
        press("Show");
        assertEquals("Selected Items", form.getTitle());
        assertEquals(2, form.size());
        assertEquals("Horror", ((StringItem) form.get(0)).getText());
        assertEquals("Action", ((StringItem) form.get(1)).getText());
        assertEquals(1, commandCount());
        assertNotNull(command("Exit"));

        // A fresh launch with nothing selected yields an empty form after Show.
        form = start();
        press("Show");
        assertEquals(0, form.size());
    }

    @Test
    public void exitReturnsToTheLauncher() throws Exception {
        start();
        press("Exit");
        // Waits up to about five seconds for the MIDlet to stop being current.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof ChoiceGroupMidlet; i++) {
            Thread.sleep(50);
        }
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof ChoiceGroupMidlet);
    }
}
