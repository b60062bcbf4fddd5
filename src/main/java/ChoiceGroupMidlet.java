import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

/**
 * This MIDlet demonstrates the use of choice group UI widget.
 */
public class ChoiceGroupMidlet extends MIDlet implements CommandListener {

    /** Exit command string */
    private static final String EXIT = "Exit";

    /** Choose command string */
    private static final String CHOOSE = "Show";

    /** Exit command */
    private final Command CMD_EXIT = new Command(EXIT, Command.EXIT, 1);

    /** Choose command */
    private final Command CMD_CHOOSE = new Command(CHOOSE, Command.SCREEN, 2);

    /** Current display */
    private Display display = null;

    /** Form to show the choice group */
    private Form form = null;

    /** Choice group item */
    private ChoiceGroup choiceGroup = null;

    /** Movies */
    private final String[] MOVIES =
    {
        "Horror",
        "Comedy",
        "Action"
    };

    /** State of the MIDlet */
    private boolean isDone;

    /** Index of the form item being shown. */
    private int itemIndex;

    /**
     * Constructs an instance of this class.
     */
    public ChoiceGroupMidlet() {

        // Initialise all the UI items.
        init();
    }

    /**
     * See superclass for description.
     */
    public void startApp() {

        // The guard makes sure a repeated startApp, for example after a pause, does not append the
        // choice group or add the commands a second time.
        if (!isDone) {

            // Add commands to the current form.
            form.addCommand(CMD_EXIT);
            form.addCommand(CMD_CHOOSE);

            // Get the choice group index.
            itemIndex = form.append(choiceGroup);

            // This stays true after Show has run, so the deleted choice group and the removed
            // command are never restored.
            isDone = true;
        }

        // Assign the command listener to the form.
        form.setCommandListener(this);

        // Display the form.
        display.setCurrent(form);
    }

    /**
     * See superclass for description.
     */
    public void pauseApp() {

        // Not used.
    }

    /**
     * See superclass for description.
     */
    public void destroyApp(boolean unconditional) {

        // No extra clean up is required.
    }

    /**
     * See superclass for description.
     */
    public void commandAction(Command command, Displayable displayable) {

        // The commands are compared by reference, so only the instances created in this class
        // match.
        if (command == CMD_EXIT) {

            // Exit the appliication.
            destroyApp(true);
            // notifyDestroyed does not make the platform call destroyApp, so it is called first.
            notifyDestroyed();

        } else if (command == CMD_CHOOSE) {

            // For each item in the list of movies, check if it has been selected
            // and display a message with the value.
            for (int i = 0; i < choiceGroup.size(); i ++) {

                // Several entries may be selected, or none; with none, nothing is appended and the
                // form is left empty.
                if (choiceGroup.isSelected(i)) {

                    StringItem item = new StringItem(null, choiceGroup.getString(i));
                    // Each append goes at the end, so the choice group stays at itemIndex until it
                    // is deleted below.
                    form.append(item);
                }
            }

            // Remove the choice group from the form.
            form.delete(itemIndex);

            // Remove the choose command from the form.
            form.removeCommand(CMD_CHOOSE);

            // Show is removed above, so the choice group can be deleted only once.
            form.setTitle("Selected Items");
        }
    }

    /**
     * Initialise the UI items.
     */
    public void init() {

        display = Display.getDisplay(this);
        form = new Form("ChoiceGroup Demo");

        // The choice group has 3 items to display; Horror, Comedy and Action.
        // This choice group can have multiple items selected.
        choiceGroup = new ChoiceGroup("Movies", ChoiceGroup.MULTIPLE, MOVIES, null);
    }
}
