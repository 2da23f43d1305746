package unnamed;

/** Item info a RecyclerView hands to ItemAnimator.animateChange (no member is read by the app). */
public class ItemHolderInfo {
}
