package unnamed;

/** The component shared by every BoundComponent. */
public class SharedComponent {
}
