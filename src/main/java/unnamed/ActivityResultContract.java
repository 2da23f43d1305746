package unnamed;

/** The contract a launcher was registered with; launchers name it in their messages. */
public abstract class ActivityResultContract {
}
