/*
 * Wraps an Android AccessibilityNodeInfo.AccessibilityAction together with an id, an optional
 * ActionValidator and an optional argument class. The static initializer builds one instance per
 * action and keeps some of them in public constants. For an action the running platform may not
 * offer, it passes null, and the constructor then creates a plain action from the id instead.
 * Equality, hashing and the label that toString falls back to all come from the wrapped platform
 * action, so the action object fixed in the constructor is the identity the rest of the class
 * relies on.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;

    /**
     * Id passed to the constructor. getActionId does not read it and asks the wrapped action
     * instead, while toString uses it to look up a name.
     */
    public final int actionId;
    /**
     * May be null; every instance the static initializer builds passes null here.
     */
    public final ActionValidator actionValidator;
    /**
     * Typed as Object. The constructor never leaves it null: it keeps the given object or creates
     * an AccessibilityAction. getActionId and toString cast it to AccessibilityAction.
     */
    public final Object platformAction;
    /**
     * Argument class attached to the action, for example SetTextAction for id 2097152; null for
     * actions built without one.
     */
    public final Class argumentsClass;

    static {
        // Bare integer ids go through the (String, int) constructor with a null label, so each
        // wraps a new platform action created from that id.
        new AccessibilityActionCompat(null, 1);
        new AccessibilityActionCompat(null, 2);
        new AccessibilityActionCompat(null, 4);
        new AccessibilityActionCompat(null, 8);
        ACTION_CLICK = new AccessibilityActionCompat(null, 16);
        new AccessibilityActionCompat(null, 32);
        new AccessibilityActionCompat(null, 64);
        new AccessibilityActionCompat(null, 128);
        // These ids also carry an argument class and use the (int, Class) constructor, which
        // likewise builds the platform action from the id.
        new AccessibilityActionCompat(256, MoveAtGranularityAction.class);
        new AccessibilityActionCompat(512, MoveAtGranularityAction.class);
        new AccessibilityActionCompat(1024, MoveHtmlElementAction.class);
        new AccessibilityActionCompat(2048, MoveHtmlElementAction.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(null, 4096);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(null, 8192);
        new AccessibilityActionCompat(null, 16384);
        new AccessibilityActionCompat(null, 32768);
        new AccessibilityActionCompat(null, 65536);
        new AccessibilityActionCompat(131072, SetSelectionAction.class);
        ACTION_EXPAND = new AccessibilityActionCompat(null, 262144);
        ACTION_COLLAPSE = new AccessibilityActionCompat(null, 524288);
        ACTION_DISMISS = new AccessibilityActionCompat(null, 1048576);
        new AccessibilityActionCompat(2097152, SetTextAction.class);
        // From here the platform's own action constants are passed in, and the android.R.id value
        // is stored as actionId.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionAction.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        // Actions from later API levels pass null on older platforms, so the constructor builds an
        // action from the android.R.id value instead. For example, on SDK 28 the page-up entry
        // wraps a new action with id android.R.id.accessibilityActionPageUp.
        int version = Build.VERSION.SDK_INT;
        new AccessibilityActionCompat(version >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(version >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(version >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(version >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(version >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, null, null, SetProgressAction.class);
        new AccessibilityActionCompat(version >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowAction.class);
        new AccessibilityActionCompat(version >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(version >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(version >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(version >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(version >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(version >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(version >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(version >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        new AccessibilityActionCompat(version >= 34 ? ScrollInDirectionHelper.scrollInDirection() : null, android.R.id.accessibilityActionScrollInDirection, null, null, null);
        // This entry also requires VersionInfo.value to be at least 3600001, and it stores a bare
        // numeric id rather than an android.R.id constant.
        new AccessibilityActionCompat(version >= 36 && VersionInfo.value >= 3600001 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_EXTENDED_SELECTION : null, 16908383, null, null, null);
    }

    public AccessibilityActionCompat(int actionId, Class argumentsClass) {
        this(null, actionId, null, null, argumentsClass);
    }

    public AccessibilityActionCompat(String label, int actionId) {
        this(null, actionId, label, null, null);
    }

    /**
     * Main constructor. The two shorter constructors forward here with a null platform action, so
     * their wrapped action is always created from actionId and label.
     */
    public AccessibilityActionCompat(Object platformAction, int actionId, CharSequence label, ActionValidator actionValidator, Class argumentsClass) {
        this.actionId = actionId;
        this.actionValidator = actionValidator;
        // A null platform action is replaced by new AccessibilityAction(actionId, label), so
        // platformAction is assigned on both paths.
        if (platformAction == null) {
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        } else {
            this.platformAction = platformAction;
        }
        this.argumentsClass = argumentsClass;
    }

    /**
     * Reads the id from the wrapped platform action rather than from the actionId field. Throws
     * ClassCastException if platformAction is not an AccessibilityAction.
     */
    public final int getActionId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getId();
    }

    /**
     * Two wrappers are equal when their platform actions are equal, whatever their validator or
     * argument class. hashCode follows the same rule, so the two stay consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object otherAction = ((AccessibilityActionCompat) obj).platformAction;
        if (this.platformAction == null) {
            if (otherAction != null) {
                return false;
            }
        } else if (!this.platformAction.equals(otherAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.platformAction != null ? this.platformAction.hashCode() : 0;
    }

    @Override
    public final String toString() {
        // The text names the action by its actionId. Only when ActionNames reports ACTION_UNKNOWN
        // does the wrapped action's label replace that name, and with no label the text stays
        // ACTION_UNKNOWN. For example, an action labelled "Archive" whose id ActionNames does not
        // know prints "AccessibilityActionCompat: Archive".
        StringBuilder stringBuilder = new StringBuilder("AccessibilityActionCompat: ");
        String str = ActionNames.describe(this.actionId);
        if (str.equals("ACTION_UNKNOWN")) {
            AccessibilityNodeInfo.AccessibilityAction action = (AccessibilityNodeInfo.AccessibilityAction) this.platformAction;
            if (action.getLabel() != null) {
                str = action.getLabel().toString();
            }
        }
        stringBuilder.append(str);
        return stringBuilder.toString();
    }
}
