/*
 * Hosts a full-screen WebView and lays on-screen touch controls, gamepad input and popups for
 * accounts, control layouts, emotes and settings over it. Touch buttons, stick, hat and trigger
 * axes and gamepad keys all become JavaScript calls into window.gamepad_input_bridge. Those calls
 * carry DOM-style key, code and keyCode values from buildKeyBindings. Shared sets and maps record
 * which actions are held, what was last sent and which directions got a sprint, so the stick and
 * buttons do not send duplicate or early key-ups. Accounts, layouts and the gamepad mapping
 * persist as JSON strings in SharedPreferences. onCreate must run first, because it binds the view
 * fields the other methods read and picks the per-account WebView data directory before any
 * WebView exists.
 */
package com.mivivo.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.WidgetRunnable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.controls.ActionClickListener;
import app.controls.ActionSelectClickListener;
import app.controls.ActivityTask;
import app.controls.ActivityWebViewClient;
import app.controls.ButtonActionTask;
import app.controls.ControlConfig;
import app.controls.ControlDragListener;
import app.controls.ControlInputLambda;
import app.controls.ControlPositionRunnable;
import app.controls.ControlsMenuClickListener;
import app.controls.DialogAction;
import app.controls.FocusOnTouchListener;
import app.controls.KeyButtonTouchListener;
import app.controls.LayoutProfile;
import app.controls.LayoutSwipeTouchListener;
import app.controls.MultiClickListener;
import app.controls.PanelDragListener;
import app.controls.ProfileMenuClickListener;
import app.controls.ProfileSwipeTouchListener;
import app.controls.ResetClickListener;
import app.controls.ViewUpdateRunnable;
import app.controls.WebViewRunnable;
import app.controls.DisplayCompat;
import app.dialog.AppDialog;
import app.dialog.DialogBuilder;
import app.refs.BooleanHolder;
import app.refs.DialogHolder;
import app.refs.FloatHolder;
import app.util.Checks;

import d.m0_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Nearly every listener and runnable created here receives this activity in its constructor. The
 * public fields below hold the shared input, popup and editor state that they and these methods
 * use. View fields stay null until onCreate binds them, and a method that reads one before then
 * fails with an exception.
 */
public final class MainActivity extends AppCompatActivity {
    public static final int serialVersion;
    public View settingsPopup;
    public LinearLayout accountListContainer;
    public LinearLayout layoutListContainer;
    public LinearLayout settingsListContainer;
    /**
     * Overlay view placed at cursorX, cursorY; onButtonPressed shows it when cursor mode turns on
     * and hides it when cursor mode turns off.
     */
    public View virtualCursor;
    public View editorOverlay;
    public View editorPropertiesPanel;
    public TextView selectActionButton;
    public SeekBar seekBarSize;
    /**
     * The toggle methods leave at most one of these four popup flags true, because opening any
     * popup first toggles closed whichever other one is open.
     */
    public boolean emotesOpen;
    public boolean accountsOpen;
    public boolean layoutsOpen;
    public boolean settingsOpen;
    /**
     * When true, rebuildControls attaches drag listeners in place of input listeners and marks
     * selectedControl as selected.
     */
    public boolean editorActive;
    public ControlConfig selectedControl;
    /**
     * Toggled by the right thumbstick button; while on, face buttons and DPAD drive the virtual
     * cursor instead of mapped game actions.
     */
    public boolean cursorMode;
    /**
     * Cursor position in pixels, starting at the WebView's centre; sent as is to the page bridge
     * and, minus half the cursor view's size, used to place virtualCursor.
     */
    public float cursorX;
    public float cursorY;
    /**
     * Raw left-stick axes, kept only while cursorMode is on; dispatchGenericMotionEvent zeroes
     * them otherwise.
     */
    public float stickX;
    public float stickY;
    /**
     * True between a simulated press and its release, so leaving cursor mode can send the release
     * that would otherwise never be sent.
     */
    public boolean cursorPressed;
    /**
     * Last trigger strengths, compared with the 0.05 threshold in handleTriggerAxis to find press
     * and release edges.
     */
    public float leftTrigger;
    public float rightTrigger;
    /**
     * Last hat axis values; handleHatAxis acts only when a new value differs from these.
     */
    public float hatX;
    public float hatY;
    /**
     * When non-null, the next controller press from a key, hat or trigger is bound to this action
     * by bindGamepadButton instead of being played.
     */
    public String pendingRemapAction;
    /**
     * The gamepad mapping dialog, kept so bindGamepadButton can close it after a new binding is
     * saved.
     */
    public AppDialog actionDialog;
    public WebView webView;
    public FrameLayout controlsContainer;
    public View emotesPopup;
    public View accountsPopup;
    public View layoutsPopup;
    /**
     * Directions for which a sprint has been sent and not yet released, so updateStickDirections
     * sends at most one sprint per hold.
     */
    public final LinkedHashSet pressedActions;
    /**
     * Action names currently held by mapped gamepad buttons; updateStickDirections counts these as
     * held, so moving the stick away does not release them.
     */
    public final LinkedHashSet keysDown;
    /**
     * Action name to the last state sent to the page: TRUE after a keydown or sprint, FALSE after
     * a keyup. A missing entry counts as up.
     */
    public final LinkedHashMap actionStates;
    public boolean cursorSupported;
    /**
     * Active control layout; onCreate replaces this placeholder with the saved or default layout
     * before the controls are built.
     */
    public LayoutProfile currentLayout;
    /**
     * All layouts in stored order; saveLayouts writes exactly this list, and refreshLayoutList
     * shows it.
     */
    public final ArrayList layouts;
    public final float cursorSpeed;
    /**
     * Main-thread handler on which cursorTicker is posted and from which it is removed.
     */
    public final Handler mainHandler;
    public final WidgetRunnable cursorTicker;
    /**
     * Android key code to action name. Each key holds one action because it is the map key, and
     * after bindGamepadButton each remapped action has one key.
     */
    public final LinkedHashMap gamepadMapping;
    /**
     * Lazily created preferences, read only through getPrefs.
     */
    public final Lazy prefsHolder;

    static {
        serialVersion = 0;
    }

    /**
     * Only plain collections and default values are set here. Preferences are deferred through a
     * lazy holder because an activity has no usable Context until it is attached, which happens
     * after construction.
     */
    public MainActivity() {
        new LinkedHashSet<>();
        pressedActions = new LinkedHashSet<>();
        keysDown = new LinkedHashSet<>();
        actionStates = new LinkedHashMap<>();
        cursorSupported = true;
        currentLayout = new LayoutProfile(null, null, 0, null, 15);
        layouts = new ArrayList<>();
        cursorSpeed = 12.0F;
        mainHandler = new Handler(Looper.getMainLooper());
        cursorTicker = new WidgetRunnable(9, this);
        gamepadMapping = new LinkedHashMap<>();
        ActivityTask prefsInitializer = new ActivityTask(this, 1);
        prefsHolder = LazyKt.lazy(prefsInitializer::run);
    }

    /**
     * density is the display density, used to turn dp into px.
     */
    public static final void addSectionHeader(MainActivity mainActivity, float density, String title) {
        LinearLayout settingsList = mainActivity.settingsListContainer;
        if (settingsList == null) {
            Checks.throwUninitialized("settingsListContainer");
            throw null;
        }
        TextView headerView = new TextView(mainActivity);
        headerView.setText(title);
        headerView.setTextColor(Color.parseColor("#00D2FF"));
        headerView.setTypeface(null, Typeface.BOLD);
        headerView.setLetterSpacing(0.1f);
        // Padding is in dp; at density 2.0 that is 24 px above the title and 16 px below it.
        headerView.setPadding(0, (int) (12 * density), 0, (int) (8 * density));
        headerView.setTextSize(12.0f);
        settingsList.addView(headerView);
    }

    /**
     * Appends a full-width button 40 dp tall to the settings list and returns it, so the caller
     * can colour its text as onCreate does for toggle states. Clicks go through a
     * ControlsMenuClickListener that wraps buttonActionTask together with the button itself.
     */
    public static final Button addSettingButton(MainActivity mainActivity, float density, String label, ButtonActionTask buttonActionTask) {
        Button button = new Button(mainActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density));
        // The top margin of 4 is raw pixels, not dp, unlike the height.
        layoutParams.setMargins(0, 4, 0, 0);
        button.setLayoutParams(layoutParams);
        button.setBackground(button.getContext().getDrawable(R.drawable.bg_profile_card));
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setAllCaps(false);
        button.setTextSize(12.0f);
        button.setTypeface(null, Typeface.BOLD);
        button.setOnClickListener(new ControlsMenuClickListener(buttonActionTask, 3, button));
        LinearLayout settingsList = mainActivity.settingsListContainer;
        if (settingsList == null) {
            Checks.throwUninitialized("settingsListContainer");
            throw null;
        }
        settingsList.addView(button);
        return button;
    }

    /**
     * Adds a clickable row 50 dp tall with a weighted label to the given list, then a spacer 4 dp
     * tall, so consecutive rows stay apart. The row's ControlsMenuClickListener receives
     * dialogAction and dialogRef.
     */
    public static final void addSettingRow(MainActivity mainActivity, LinearLayout list, DialogHolder dialogRef, String label, DialogAction dialogAction) {
        LinearLayout row = new LinearLayout(mainActivity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * row.getResources().getDisplayMetrics().density)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, 4, 0, 4);
        row.setClickable(true);
        row.setBackground(row.getContext().getDrawable(R.drawable.bg_profile_card));
        TextView labelView = new TextView(row.getContext());
        labelView.setText(label);
        labelView.setTextColor(Color.WHITE);
        labelView.setTextSize(13.0f);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        labelParams.setMargins(16, 0, 0, 0);
        labelView.setLayoutParams(labelParams);
        row.addView(labelView);
        row.setOnClickListener(new ControlsMenuClickListener(dialogAction, 4, dialogRef));
        list.addView(row);
        View spacer = new View(mainActivity);
        spacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (4 * spacer.getResources().getDisplayMetrics().density)));
        list.addView(spacer);
    }

    /**
     * Reads the core_util.js asset as UTF-8 and injects it into the page as an inline script
     * element. It evaluates it once now and posts a WebViewRunnable carrying the same script for
     * 2000 ms later. Any exception along the way, such as a missing asset or an unbound webView,
     * is caught and ignored, and the rest of the method is skipped.
     */
    public static final void injectCoreScript(MainActivity mainActivity) {
        mainActivity.getClass();
        try {
            InputStream scriptStream = mainActivity.getAssets().open("core_util.js");
            Checks.checkExpression(scriptStream, "open(...)");
            java.io.Reader inputStreamReader = new InputStreamReader(scriptStream, StandardCharsets.UTF_8);
            BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
            String text;
            try {
                text = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable th) {
                // closeFinally closes the reader on failure; the read error is rethrown, with any
                // close error attached to it as suppressed.
                CloseableKt.closeFinally(bufferedReader, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            // The script is embedded as a single-quoted JS string, so backslashes, quotes and line breaks are escaped
            StringBuffer stringBuffer = new StringBuffer("(function() { if (window.hhr_ready) return; var script = document.createElement('script'); ");
            // Backslashes are doubled first; doing it after the quote step would also double the
            // backslash just added before each quote. Example: it's becomes it\'s, and a line
            // break becomes the two characters backslash and n.
            stringBuffer.append("script.innerHTML = '" + text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "") + "'; ");
            stringBuffer.append("document.head.appendChild(script); })();");
            String script = stringBuffer.toString();
            WebView webView = mainActivity.webView;
            if (webView == null) {
                Checks.throwUninitialized("webView");
                throw null;
            }
            // The result callback is null, so any value the script returns is dropped.
            webView.evaluateJavascript(script, null);
            View repostView = mainActivity.webView;
            if (repostView == null) {
                Checks.throwUninitialized("webView");
                throw null;
            }
            // The delayed run is posted on the WebView's own queue and reuses the same script
            // string.
            repostView.postDelayed(new WebViewRunnable(mainActivity, script, 0), 2000L);
        } catch (Exception e) {
        }
    }

    /**
     * Returns a fresh map from action name to a DOM keyboard triple of key, code and legacy
     * keyCode, for example JUMP to w, KeyW and 87, or HEAL to a comma, Comma and 188. Each call
     * builds a new map, so no caller can change another's copy, and iteration follows the array
     * order.
     */
    public static LinkedHashMap buildKeyBindings() {
        Pair[] pairs = new Pair[17];
        pairs[0] = new Pair("ATTACK", new Triple(" ", "Space", 32));
        pairs[1] = new Pair("JUMP", new Triple("w", "KeyW", 87));
        pairs[2] = new Pair("DOWN", new Triple("s", "KeyS", 83));
        pairs[3] = new Pair("LEFT", new Triple("a", "KeyA", 65));
        pairs[4] = new Pair("RIGHT", new Triple("d", "KeyD", 68));
        pairs[5] = new Pair("SKILL_B", new Triple("b", "KeyB", 66));
        pairs[6] = new Pair("SKILL_N", new Triple("n", "KeyN", 78));
        pairs[7] = new Pair("SKILL_M", new Triple("m", "KeyM", 77));
        pairs[8] = new Pair("HEAL", new Triple(",", "Comma", 188));
        pairs[9] = new Pair("PET_HEAL", new Triple(".", "Period", 190));
        pairs[10] = new Pair("SWAP_WEAPONS", new Triple("q", "KeyQ", 81));
        pairs[11] = new Pair("PICKUP", new Triple("e", "KeyE", 69));
        pairs[12] = new Pair("INTERACT", new Triple("v", "KeyV", 86));
        pairs[13] = new Pair("EMOTE_1", new Triple("1", "Digit1", 49));
        pairs[14] = new Pair("EMOTE_2", new Triple("2", "Digit2", 50));
        pairs[15] = new Pair("EMOTE_3", new Triple("3", "Digit3", 51));
        pairs[16] = new Pair("EMOTE_4", new Triple("4", "Digit4", 52));
        // mapCapacity sizes the map so all 17 entries fit without rehashing.
        LinkedHashMap bindings = new LinkedHashMap<>(MapsKt.mapCapacity(17));
        MapsKt.putAll(bindings, pairs);
        return bindings;
    }

    /**
     * True when the current layout has a control of type button with this action; a joystick with
     * a matching action never counts, and an empty layout gives false.
     */
    public final boolean hasButtonForAction(String action) {
        List controls = this.currentLayout.controls;
        if (!(controls instanceof Collection) || !controls.isEmpty()) {
            for (ControlConfig controlConfig : (List<ControlConfig>) controls) {
                if (Checks.areEqual(controlConfig.type, "button") && Checks.areEqual(controlConfig.action, action)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends a simulated pointer press or release at the cursor position; the script does nothing
     * when the page has no window.gamepad_input_bridge. Floats use Java's default formatting, such
     * as 960.0, which JavaScript accepts as a number.
     */
    public final void setSimulatedCursor(boolean pressed) {
        // Recorded before the script is sent, so onButtonPressed can release a held press when
        // cursor mode ends.
        this.cursorPressed = pressed;
        String script = "if(window.gamepad_input_bridge) window.gamepad_input_bridge.simulate_cursor_event(" + this.cursorX + ", " + this.cursorY + ", " + pressed + ");";
        WebView webView = this.webView;
        if (webView == null) {
            Checks.throwUninitialized("webView");
            webView = null;
        }
        webView.evaluateJavascript(script, null);
    }

    /**
     * Rebuilds the account list from profiles_list, a JSON array of objects with id and name, and
     * marks the row whose id equals active_profile_id as selected. Each row stacks a transparent
     * red delete layer under the card. The card's touch listener gets that layer with the row's
     * start-x and swiping holders and the touch slop. Separate listeners handle taps on the card
     * and the pencil. JSON errors are rethrown unchecked.
     */
    public final void refreshAccountList() {
        try {
            LinearLayout accountList = this.accountListContainer;
            if (accountList == null) {
                Checks.throwUninitialized("accountListContainer");
                throw null;
            }
            accountList.removeAllViews();
            String profilesJson = getPrefs().getString("profiles_list", "[]");
            if (profilesJson == null) {
                profilesJson = "[]";
            }
            JSONArray profiles = new JSONArray(profilesJson);
            // Defaults to profile_init, the id onCreate gives the first account it creates.
            String activeId = getPrefs().getString("active_profile_id", "profile_init");
            if (activeId == null) {
                activeId = "profile_init";
            }
            int length = profiles.length();
            for (int i = 0; i < length; i++) {
                JSONObject profile = profiles.getJSONObject(i);
                String profileName = profile.getString("name");
                String profileId = profile.getString("id");
                FrameLayout rowLayout = new FrameLayout(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (60 * rowLayout.getResources().getDisplayMetrics().density));
                layoutParams.setMargins(0, 6, 0, 6);
                rowLayout.setLayoutParams(layoutParams);
                // Clipping keeps the card and the delete layer drawn inside the 60 dp row bounds.
                rowLayout.setClipChildren(true);
                FrameLayout deleteLayer = new FrameLayout(this);
                deleteLayer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                deleteLayer.setBackgroundColor(Color.parseColor("#EE2222"));
                // Starts fully transparent beneath the card; it is passed to
                // ProfileSwipeTouchListener along with this row's id and name.
                deleteLayer.setAlpha(0.0f);
                ImageView trashIcon = new ImageView(deleteLayer.getContext());
                trashIcon.setImageResource(R.drawable.ic_trash_bin);
                float paddingDp = 16;
                // 16 dp of padding; at density 3.0 that is 48 px on each side of the trash icon.
                int iconPadding = (int) (trashIcon.getResources().getDisplayMetrics().density * paddingDp);
                trashIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                deleteLayer.addView(trashIcon, new FrameLayout.LayoutParams((int) (56 * deleteLayer.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
                rowLayout.addView(deleteLayer);
                FrameLayout card = new FrameLayout(this);
                card.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                card.setBackground(card.getContext().getDrawable(R.drawable.bg_profile_card));
                card.setSelected(Checks.areEqual(profileId, activeId));
                TextView nameView = new TextView(this);
                nameView.setText(profileName);
                nameView.setTextColor(Color.WHITE);
                nameView.setTextSize(14.0f);
                nameView.setGravity(Gravity.CENTER_VERTICAL);
                nameView.setPadding((int) (paddingDp * nameView.getResources().getDisplayMetrics().density), 0, 0, 0);
                card.addView(nameView);
                ImageButton editButton = new ImageButton(this);
                int editSize = (int) (48 * editButton.getResources().getDisplayMetrics().density);
                editButton.setLayoutParams(new FrameLayout.LayoutParams(editSize, editSize, Gravity.END | Gravity.CENTER_VERTICAL));
                editButton.setBackground(null);
                editButton.setImageResource(R.drawable.ic_pencil);
                editButton.setPadding(12, 12, 12, 12);
                editButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The pencil's ProfileMenuClickListener takes the activity first, then id and
                // name; the card's listener below uses a different constructor with the ids first.
                editButton.setOnClickListener(new ProfileMenuClickListener(this, profileId, profileName));
                card.addView(editButton);
                rowLayout.addView(card);
                // The card's listener receives the active id captured before the loop, so every
                // row compares against the same value.
                card.setOnClickListener(new ProfileMenuClickListener(profileId, activeId, this));
                // Fresh holders per row, so each card tracks its own drag start and swipe state.
                FloatHolder startX = new FloatHolder();
                BooleanHolder swiping = new BooleanHolder();
                // The touch slop is the system distance a finger may move before a touch counts as
                // a drag.
                int scaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
                card.setOnTouchListener(new ProfileSwipeTouchListener(startX, swiping, scaledTouchSlop, this, deleteLayer, profileId, profileName));
                LinearLayout container = this.accountListContainer;
                if (container == null) {
                    Checks.throwUninitialized("accountListContainer");
                    throw null;
                }
                container.addView(rowLayout);
            }
        } catch (Throwable th) {
            // rethrow lets a checked JSONException leave without a throws clause.
            throw rethrow(th);
        }
    }

    /**
     * Rebuilds the layout list from layouts with the same row structure as the account list, marks
     * currentLayout as selected and refreshes the current layout name label. Unlike the account
     * list, it reads no preferences and parses no JSON.
     */
    public final void refreshLayoutList() {
        LinearLayout layoutList = this.layoutListContainer;
        if (layoutList == null) {
            Checks.throwUninitialized("layoutListContainer");
            throw null;
        }
        layoutList.removeAllViews();
        // Captured once, so every row's selected state and MultiClickListener compare against the
        // layout that was active when the list was rebuilt.
        String currentId = this.currentLayout.id;
        ((TextView) findViewById(R.id.txtCurrentLayoutName)).setText(this.currentLayout.name);
        for (LayoutProfile layoutProfile : (ArrayList<LayoutProfile>) this.layouts) {
            FrameLayout rowLayout = new FrameLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (60 * rowLayout.getResources().getDisplayMetrics().density));
            layoutParams.setMargins(0, 6, 0, 6);
            rowLayout.setLayoutParams(layoutParams);
            rowLayout.setClipChildren(true);
            FrameLayout deleteLayer = new FrameLayout(this);
            deleteLayer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            deleteLayer.setBackgroundColor(Color.parseColor("#EE2222"));
            deleteLayer.setAlpha(0.0f);
            ImageView trashIcon = new ImageView(deleteLayer.getContext());
            trashIcon.setImageResource(R.drawable.ic_trash_bin);
            float paddingDp = 16;
            int iconPadding = (int) (trashIcon.getResources().getDisplayMetrics().density * paddingDp);
            trashIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            deleteLayer.addView(trashIcon, new FrameLayout.LayoutParams((int) (56 * deleteLayer.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
            rowLayout.addView(deleteLayer);
            FrameLayout card = new FrameLayout(this);
            card.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            card.setBackground(card.getContext().getDrawable(R.drawable.bg_profile_card));
            card.setSelected(Checks.areEqual(layoutProfile.id, currentId));
            TextView nameView = new TextView(this);
            nameView.setText(layoutProfile.name);
            nameView.setTextColor(Color.WHITE);
            nameView.setTextSize(14.0f);
            nameView.setGravity(Gravity.CENTER_VERTICAL);
            nameView.setPadding((int) (paddingDp * nameView.getResources().getDisplayMetrics().density), 0, 0, 0);
            card.addView(nameView);
            ImageButton editButton = new ImageButton(this);
            int editSize = (int) (48 * editButton.getResources().getDisplayMetrics().density);
            editButton.setLayoutParams(new FrameLayout.LayoutParams(editSize, editSize, Gravity.END | Gravity.CENTER_VERTICAL));
            editButton.setBackground(null);
            editButton.setImageResource(R.drawable.ic_pencil);
            editButton.setPadding(12, 12, 12, 12);
            editButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            editButton.setOnClickListener(new ControlsMenuClickListener(this, 2, layoutProfile));
            card.addView(editButton);
            rowLayout.addView(card);
            card.setOnClickListener(new MultiClickListener(layoutProfile, currentId, this));
            FloatHolder startX = new FloatHolder();
            BooleanHolder swiping = new BooleanHolder();
            int scaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
            card.setOnTouchListener(new LayoutSwipeTouchListener(startX, swiping, scaledTouchSlop, this, deleteLayer, layoutProfile));
            LinearLayout container = this.layoutListContainer;
            if (container == null) {
                Checks.throwUninitialized("layoutListContainer");
                throw null;
            }
            container.addView(rowLayout);
        }
    }

    /**
     * Clears controlsContainer and creates one view per control of currentLayout: a JoystickView
     * for type joystick, and otherwise a sized key button wired to its DOM key triple. It also
     * recolours fixed toolbar, emote and popup views from the layout colour, so it must run after
     * setContentView. Old views and listeners are discarded on each call, so changes to the
     * layout, editor mode or colour show only after another call.
     */
    public final void rebuildControls() {
        View controlView;
        FrameLayout container = this.controlsContainer;
        if (container == null) {
            Checks.throwUninitialized("controlsContainer");
            throw null;
        }
        container.removeAllViews();
        LinkedHashMap keyBindings = buildKeyBindings();
        boolean leftHanded = getPrefs().getBoolean("left_handed_mode", false);
        // ColorStateList uses the first state set that matches, so pressed wins over selected, and
        // the empty set matches every other state.
        int[][] states = {{android.R.attr.state_pressed}, {android.R.attr.state_selected}, new int[0]};
        int[] colors = new int[3];
        int color = this.currentLayout.color;
        // Alpha variants of the layout colour: for 0xFF00D2FF, pressed is 0xBB00D2FF with alpha
        // 187, selected is 0x7700D2FF with alpha 119, and the default keeps the colour as it is.
        int rgb = color & 0xffffff;
        colors[0] = 0xbb000000 | rgb;
        colors[1] = rgb | 0x77000000;
        colors[2] = color;
        ColorStateList colorStateList = new ColorStateList(states, colors);
        // Each lookup is null-checked, so an id absent from the inflated layout is skipped.
        for (Object id : Arrays.asList(new Integer[]{R.id.btnLogout, R.id.btnSettings, R.id.btnToggleUI,
                R.id.btnEmotesMenu, R.id.btnAccountSwitcher})) {
            ImageButton imageButton = (ImageButton) findViewById(((Number) id).intValue());
            if (imageButton != null) {
                imageButton.setBackgroundTintList(colorStateList);
                // -1 is 0xFFFFFFFF, opaque white.
                imageButton.setImageTintList(ColorStateList.valueOf(-1));
            }
        }
        for (Object id : Arrays.asList(new Integer[]{R.id.btnEmote1, R.id.btnEmote2, R.id.btnEmote3, R.id.btnEmote4})) {
            Button button = (Button) findViewById(((Number) id).intValue());
            if (button != null) {
                button.setBackgroundTintList(colorStateList);
                button.setTextColor(Color.WHITE);
            }
        }
        // Only direct TextView children of each popup are recoloured, Buttons included because
        // they extend TextView; views nested deeper keep their colour.
        for (Object id : Arrays.asList(new Integer[]{R.id.settingsPopup, R.id.accountsPopup, R.id.layoutsPopup})) {
            ViewGroup viewGroup = (ViewGroup) findViewById(((Number) id).intValue());
            if (viewGroup != null) {
                int childCount = viewGroup.getChildCount();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    View childAt = viewGroup.getChildAt(childIndex);
                    if (childAt instanceof TextView) {
                        ((TextView) childAt).setTextColor(Color.WHITE);
                    }
                }
            }
        }
        TextView propertyLabel = (TextView) findViewById(R.id.txtPropertyLabel);
        if (propertyLabel != null) {
            propertyLabel.setTextColor(Color.WHITE);
        }
        Button addButton = (Button) findViewById(R.id.btnEditorAddButton);
        if (addButton != null) {
            addButton.setTextColor(Color.WHITE);
        }
        for (ControlConfig controlConfig : (List<ControlConfig>) this.currentLayout.controls) {
            if (Checks.areEqual(controlConfig.type, "joystick")) {
                JoystickView joystickView = new JoystickView(this, null, 0, 6, null);
                joystickView.setId(View.generateViewId());
                // Size is in dp; a control of size 120 at density 2.0 becomes 240 px square.
                joystickView.setLayoutParams(new FrameLayout.LayoutParams((int) (controlConfig.size * joystickView.getResources().getDisplayMetrics().density), (int) (controlConfig.size * joystickView.getResources().getDisplayMetrics().density)));
                // HORIZONTAL_JOYSTICK turns legacy mode on; any other joystick action, such as
                // 360_JOYSTICK, leaves it off.
                joystickView.setLegacyMode(Checks.areEqual(controlConfig.action, "HORIZONTAL_JOYSTICK"));
                joystickView.setBaseColor(this.currentLayout.color);
                // ControlInputLambda receives the joystick's movement callbacks on behalf of this
                // activity.
                joystickView.setOnJoystickMoveListener(new ControlInputLambda(this, 0));
                controlView = joystickView;
            } else {
                Button keyButton = new Button(this);
                keyButton.setId(View.generateViewId());
                keyButton.setLayoutParams(new FrameLayout.LayoutParams((int) (controlConfig.size * keyButton.getResources().getDisplayMetrics().density), (int) (controlConfig.size * keyButton.getResources().getDisplayMetrics().density)));
                keyButton.setBackground(keyButton.getContext().getDrawable(R.drawable.bg_control_button));
                keyButton.setBackgroundTintList(colorStateList);
                String action = controlConfig.action;
                // The default label is the action's first character, so LEFT shows L and RIGHT
                // shows R; the switch below overrides it for known actions.
                String label = StringsKt.take(controlConfig.action, 1);
                // A string switch: hashCode picks a case and equals confirms it, so a different
                // string with the same hash falls through with the default label.
                switch (action.hashCode()) {
                    case -1935147396:
                        if (action.equals("PICKUP")) {
                            label = "E";
                            break;
                        }
                        break;
                    case -1429662284:
                        if (action.equals("SKILL_B")) {
                            label = "B";
                            break;
                        }
                        break;
                    case -1429662273:
                        if (action.equals("SKILL_M")) {
                            label = "M";
                            break;
                        }
                        break;
                    case -1429662272:
                        if (action.equals("SKILL_N")) {
                            label = "N";
                            break;
                        }
                        break;
                    case 2104482:
                        if (action.equals("DOWN")) {
                            label = "DOWN";
                            break;
                        }
                        break;
                    case 2213352:
                        if (action.equals("HEAL")) {
                            label = "H";
                            break;
                        }
                        break;
                    case 2288686:
                        if (action.equals("JUMP")) {
                            label = "JUMP";
                            break;
                        }
                        break;
                    case 2558355:
                        if (action.equals("SWAP")) {
                            label = "Q";
                            break;
                        }
                        break;
                    case 1293914408:
                        if (action.equals("PET_HEAL")) {
                            label = "PH";
                            break;
                        }
                        break;
                    case 1353025078:
                        if (action.equals("INTERACT")) {
                            label = "V";
                            break;
                        }
                        break;
                    case 1941037640:
                        if (action.equals("ATTACK")) {
                            label = "ATK";
                            break;
                        }
                        break;
                    case 1956608779:
                        if (action.equals("SWAP_WEAPONS")) {
                            label = "Q";
                            break;
                        }
                        break;
                }
                keyButton.setText(label);
                keyButton.setTextColor(Color.WHITE);
                keyButton.setTextSize(12.0f);
                keyButton.setPadding(0, 0, 0, 0);
                keyButton.setStateListAnimator(null);
                // An action missing from the key bindings gets an empty triple with keyCode 0.
                Triple keyBinding = (Triple) keyBindings.get(controlConfig.action);
                if (keyBinding == null) {
                    keyBinding = new Triple("", "", 0);
                }
                keyButton.setOnTouchListener(new KeyButtonTouchListener(this, controlConfig, keyBinding));
                controlView = keyButton;
            }
            FrameLayout parent = this.controlsContainer;
            if (parent == null) {
                Checks.throwUninitialized("controlsContainer");
                throw null;
            }
            parent.addView(controlView);
            // Positioning is posted instead of run now, so it happens on a later main-thread turn,
            // after the view has been added to the container.
            controlView.post(new ControlPositionRunnable(leftHanded, controlConfig, controlView, this));
            if (this.editorActive) {
                // setOnTouchListener replaces the key or default touch handling, so in editor mode
                // a touch moves the control instead of sending input; alpha is forced back to
                // opaque.
                controlView.setOnTouchListener(new ControlDragListener(this, controlConfig, leftHanded));
                controlView.setAlpha(1.0f);
                controlView.setSelected(Checks.areEqual(controlConfig, this.selectedControl));
            }
        }
    }

    public final void restartApp() {
        Intent intent = new Intent(this, MainActivity.class);
        // The process is then killed, so the new activity starts in a fresh process and can set a
        // new WebView data directory.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Nothing after this runs, and in-memory state is lost; anything to keep must already be
        // persisted.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Serialises every layout into one JSON object under control_layouts_v10, in the shape
     * onCreate parses. The shape is active_id plus a profiles array whose layouts hold id, name,
     * color and a controls array of id, type, action, x, y and size. apply writes asynchronously,
     * and if any exception is thrown it is ignored and nothing is written.
     */
    public final void saveLayouts() {
        try {
            JSONObject layoutData = new JSONObject();
            layoutData.put("active_id", this.currentLayout.id);
            JSONArray layoutArray = new JSONArray();
            for (LayoutProfile layoutProfile : (ArrayList<LayoutProfile>) this.layouts) {
                JSONObject savedLayout = new JSONObject();
                savedLayout.put("id", layoutProfile.id);
                savedLayout.put("name", layoutProfile.name);
                savedLayout.put("color", layoutProfile.color);
                JSONArray controlArray = new JSONArray();
                for (ControlConfig controlConfig : (List<ControlConfig>) layoutProfile.controls) {
                    JSONObject savedControl = new JSONObject();
                    savedControl.put("id", controlConfig.id);
                    savedControl.put("type", controlConfig.type);
                    savedControl.put("action", controlConfig.action);
                    // Stored as Float objects; onCreate reads them back through toString and
                    // parseFloat, so both number and string forms load.
                    savedControl.put("x", Float.valueOf(controlConfig.x));
                    savedControl.put("y", Float.valueOf(controlConfig.y));
                    savedControl.put("size", controlConfig.size);
                    controlArray.put(savedControl);
                }
                savedLayout.put("controls", controlArray);
                layoutArray.put(savedLayout);
            }
            layoutData.put("profiles", layoutArray);
            getPrefs().edit().putString("control_layouts_v10", layoutData.toString()).apply();
        } catch (Exception unused) {
        }
    }

    /**
     * Asks the page bridge to scroll at the cursor position; onButtonPressed passes -120 for DPAD
     * up and 120 for DPAD down.
     */
    public final void scrollCursor(int amount) {
        String script = "if(window.gamepad_input_bridge) window.gamepad_input_bridge.scroll_cursor(" + this.cursorX + ", " + this.cursorY + ", " + amount + ");";
        WebView webView = this.webView;
        if (webView == null) {
            Checks.throwUninitialized("webView");
            webView = null;
        }
        webView.evaluateJavascript(script, null);
    }

    /**
     * Shows a dialog of assignable actions grouped under the headers JOYSTICKS, MOVEMENT, COMBAT
     * and UTILITY, in that order. Each row's ActionSelectClickListener gets the group name,
     * onPicked, the action and the shared dialog holder. Emote actions are not offered here.
     */
    public final void showActionPicker(Function2 onPicked) {
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair("JOYSTICKS", Arrays.asList(new String[]{"360_JOYSTICK", "HORIZONTAL_JOYSTICK"}));
        pairs[1] = new Pair("MOVEMENT", Arrays.asList(new String[]{"LEFT", "RIGHT", "JUMP", "DOWN"}));
        pairs[2] = new Pair("COMBAT", Arrays.asList(new String[]{"ATTACK", "SKILL_B", "SKILL_N", "SKILL_M"}));
        pairs[3] = new Pair("UTILITY", Arrays.asList(new String[]{"HEAL", "PET_HEAL", "SWAP_WEAPONS", "PICKUP", "INTERACT"}));
        LinkedHashMap entryMap = new LinkedHashMap<>(MapsKt.mapCapacity(4));
        MapsKt.putAll(entryMap, pairs);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * list.getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        list.setBackgroundColor(Color.parseColor("#F2151525"));
        ScrollView scrollView = new ScrollView(this);
        // The scroll area is 350 dp tall, so long lists scroll inside the dialog; neither it nor
        // touch mode can give it focus.
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (350 * scrollView.getResources().getDisplayMetrics().density)));
        scrollView.setFocusable(false);
        scrollView.setFocusableInTouchMode(false);
        scrollView.addView(list);
        // The holder exists before the rows so their listeners can share it, and its dialog is
        // filled in only when show returns, after every row is built.
        DialogHolder dialogRef = new DialogHolder();
        for (Map.Entry entry : (Set<Map.Entry>) entryMap.entrySet()) {
            String key = (String) entry.getKey();
            List<String> value = (List<String>) entry.getValue();
            TextView header = new TextView(this);
            header.setText(key);
            header.setTextColor(Color.parseColor("#00D2FF"));
            header.setTextSize(12.0f);
            header.setTypeface(null, Typeface.BOLD);
            header.setPadding(4, (int) (12 * header.getResources().getDisplayMetrics().density), 0, (int) (8 * header.getResources().getDisplayMetrics().density));
            list.addView(header);
            for (String action : value) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * row.getResources().getDisplayMetrics().density)));
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(0, 4, 0, 4);
                row.setClickable(true);
                row.setBackground(row.getContext().getDrawable(R.drawable.bg_profile_card));
                // SWAP_WEAPONS and the two joysticks get fixed labels; other actions swap
                // underscores for spaces, so PET_HEAL becomes PET HEAL.
                String label = Checks.areEqual(action, "SWAP_WEAPONS") ? "SWAP WEAPONS" : Checks.areEqual(action, "360_JOYSTICK") ? "360° Joystick" : Checks.areEqual(action, "HORIZONTAL_JOYSTICK") ? "Horizontal Joystick" : action.replace("_", " ");
                TextView labelView = new TextView(row.getContext());
                labelView.setText(label);
                labelView.setTextColor(Color.WHITE);
                labelView.setTextSize(13.0f);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                labelParams.setMargins(16, 0, 0, 0);
                labelView.setLayoutParams(labelParams);
                row.addView(labelView);
                row.setOnClickListener(new ActionSelectClickListener(key, onPicked, action, dialogRef));
                list.addView(row);
                View spacer = new View(this);
                spacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (4 * spacer.getResources().getDisplayMetrics().density)));
                list.addView(spacer);
            }
        }
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle("Pick Action");
        builder.setView(scrollView);
        builder.setNegativeButton("Cancel", null);
        dialogRef.dialog = builder.show();
    }

    /**
     * Shows the current gamepad mapping by category, one row per action with its bound button name
     * in green, or --- when nothing is bound. Emotes appear here, joysticks do not. The dialog is
     * kept in actionDialog for bindGamepadButton, and its neutral Reset Movement button uses a
     * ResetClickListener.
     */
    public final void showGamepadMapping() {
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair("MOVEMENT", Arrays.asList(new String[]{"LEFT", "RIGHT", "JUMP", "DOWN"}));
        pairs[1] = new Pair("COMBAT", Arrays.asList(new String[]{"ATTACK", "SKILL_B", "SKILL_N", "SKILL_M"}));
        pairs[2] = new Pair("UTILITY", Arrays.asList(new String[]{"HEAL", "PET_HEAL", "SWAP_WEAPONS", "PICKUP", "INTERACT"}));
        pairs[3] = new Pair("EMOTES", Arrays.asList(new String[]{"EMOTE_1", "EMOTE_2", "EMOTE_3", "EMOTE_4"}));
        LinkedHashMap entryMap = new LinkedHashMap<>(MapsKt.mapCapacity(4));
        MapsKt.putAll(entryMap, pairs);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * list.getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        list.setBackgroundColor(Color.parseColor("#F2151525"));
        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (350 * scrollView.getResources().getDisplayMetrics().density)));
        scrollView.setFocusable(false);
        scrollView.setFocusableInTouchMode(false);
        scrollView.addView(list);
        for (Map.Entry entry : (Set<Map.Entry>) entryMap.entrySet()) {
            String key = (String) entry.getKey();
            List<String> value = (List<String>) entry.getValue();
            TextView header = new TextView(this);
            header.setText(key);
            header.setTextColor(Color.parseColor("#00D2FF"));
            header.setTextSize(12.0f);
            header.setTypeface(null, Typeface.BOLD);
            header.setPadding(4, (int) (12 * header.getResources().getDisplayMetrics().density), 0, (int) (8 * header.getResources().getDisplayMetrics().density));
            list.addView(header);
            for (String action : value) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * row.getResources().getDisplayMetrics().density)));
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(0, 4, 0, 4);
                row.setClickable(true);
                row.setBackground(row.getContext().getDrawable(R.drawable.bg_profile_card));
                String label = Checks.areEqual(action, "SWAP_WEAPONS") ? "SWAP WEAPONS" : action.replace("_", " ");
                TextView labelView = new TextView(row.getContext());
                labelView.setText(label);
                labelView.setTextColor(Color.WHITE);
                labelView.setTextSize(13.0f);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                labelParams.setMargins(16, 0, 0, 0);
                labelView.setLayoutParams(labelParams);
                row.addView(labelView);
                // Reverse lookup: collects every key code whose mapped action is this row's
                // action, in mapping order.
                LinkedHashMap boundKeys = new LinkedHashMap<>();
                for (Map.Entry binding : (Set<Map.Entry>) this.gamepadMapping.entrySet()) {
                    if (Checks.areEqual((String) binding.getValue(), action)) {
                        boundKeys.put(binding.getKey(), binding.getValue());
                    }
                }
                // First key code currently bound to this action, if any
                Iterator keyIterator = boundKeys.keySet().iterator();
                Integer boundKey = keyIterator.hasNext() ? (Integer) keyIterator.next() : null;
                String keyLabel;
                if (boundKey != null) {
                    // keyCodeToString returns names such as KEYCODE_BUTTON_A, shown as A, and
                    // KEYCODE_DPAD_LEFT, shown as DPAD LEFT; other names are shown whole.
                    String keyName = KeyEvent.keyCodeToString(boundKey);
                    Checks.checkExpression(keyName, "keyCodeToString(...)");
                    keyLabel = keyName.replace("KEYCODE_BUTTON_", "").replace("KEYCODE_DPAD_", "DPAD ");
                } else {
                    keyLabel = "---";
                }
                TextView keyView = new TextView(row.getContext());
                keyView.setText(keyLabel);
                keyView.setTextColor(Color.parseColor("#00FF00"));
                keyView.setTextSize(13.0f);
                keyView.setTypeface(null, Typeface.BOLD);
                LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                keyParams.setMargins(0, 0, 16, 0);
                keyView.setLayoutParams(keyParams);
                row.addView(keyView);
                // Row clicks go to a ControlsMenuClickListener carrying this action.
                row.setOnClickListener(new ControlsMenuClickListener(this, 0, action));
                list.addView(row);
                View spacer = new View(this);
                spacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (4 * spacer.getResources().getDisplayMetrics().density)));
                list.addView(spacer);
            }
        }
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle("Gamepad Mapping");
        builder.setView(scrollView);
        ResetClickListener resetClickListener = new ResetClickListener(this, 0);
        // Neutral button text and listener are written straight into the builder params.
        builder.params.neutralText = "Reset Movement";
        builder.params.neutralListener = resetClickListener;
        builder.setNegativeButton("Close", null);
        this.actionDialog = builder.show();
    }

    /**
     * Reconciles the directions the stick holds (held) and the directions held by gamepad buttons
     * (keysDown) with what was last sent (actionStates). A direction held by either source counts
     * as pressed, so releasing the stick does not send keyup while a button still holds the same
     * action. x is the stick's horizontal value and is used for the sprint threshold.
     */
    public final void updateStickDirections(Set held, float x) {
        // Fresh bindings per call; all four directions are present, so the not-null checks below
        // pass.
        LinkedHashMap keyBindings = buildKeyBindings();
        for (String direction : Arrays.asList(new String[]{"LEFT", "RIGHT", "JUMP", "DOWN"})) {
            boolean heldByStick = held.contains(direction);
            boolean heldByKey = this.keysDown.contains(direction);
            boolean down = heldByStick || heldByKey;
            Boolean state = (Boolean) this.actionStates.get(direction);
            // A direction never sent before counts as up.
            boolean wasDown = state != null ? state.booleanValue() : false;
            boolean horizontal = Checks.areEqual(direction, "LEFT") || Checks.areEqual(direction, "RIGHT");
            // A strong horizontal push without jumping counts as a sprint
            boolean sprint = heldByStick && Math.abs(x) > 0.85f && !held.contains("JUMP") && !this.keysDown.contains("JUMP");
            // Press edge. Example: x = -0.9 with no jump held sends trigger_sprint for LEFT and
            // records LEFT in pressedActions, while x = -0.5 sends a plain keydown. Either way the
            // direction is then marked down.
            if (down && !wasDown) {
                Object binding = keyBindings.get(direction);
                Checks.checkNotNull(binding);
                Triple keyBinding = (Triple) binding;
                if (horizontal && sprint) {
                    sendSprint(keyBinding);
                    this.pressedActions.add(direction);
                } else {
                    sendKeyEvent("keydown", keyBinding);
                }
                this.actionStates.put(direction, Boolean.TRUE);
                continue;
            }
            // Release edge: sendKeyEvent also stops any sprint for keyup, and pressedActions is
            // cleared so the next hold can sprint again.
            if (!down && wasDown) {
                Object binding = keyBindings.get(direction);
                Checks.checkNotNull(binding);
                sendKeyEvent("keyup", (Triple) binding);
                this.actionStates.put(direction, Boolean.FALSE);
                this.pressedActions.remove(direction);
                continue;
            }
            // Still held: a stick pushed from -0.5 to -0.9 upgrades to a sprint once, after which
            // pressedActions blocks repeats. A direction held only by a key never sprints, because
            // sprint needs heldByStick.
            if (down) {
                if (horizontal && sprint && !this.pressedActions.contains(direction)) {
                    Object binding = keyBindings.get(direction);
                    Checks.checkNotNull(binding);
                    sendSprint((Triple) binding);
                    this.pressedActions.add(direction);
                }
            }
        }
    }

    /**
     * Flips the accounts popup. Opening closes any other open popup by toggling it, rebuilds the
     * account list and fades in over 200 ms. Closing fades out over 200 ms and runs a
     * ViewUpdateRunnable when the fade ends. The other three toggle methods follow the same
     * pattern.
     */
    public final void toggleAccountsPopup() {
        ViewPropertyAnimator endAction;
        // The flag flips before the other popups are closed; those nested calls take their closing
        // branch, which touches no other popup.
        boolean open = this.accountsOpen ^ true;
        this.accountsOpen = open;
        if (open) {
            if (this.emotesOpen) {
                toggleEmotesPopup();
            }
            if (this.settingsOpen) {
                toggleSettingsPopup();
            }
            if (this.layoutsOpen) {
                toggleLayoutsPopup();
            }
            refreshAccountList();
            View popup = this.accountsPopup;
            if (popup == null) {
                Checks.throwUninitialized("accountsPopup");
                throw null;
            }
            popup.setVisibility(View.VISIBLE);
            // Alpha is reset to 0 first, so a popup reopened during or after a close fade still
            // fades in from transparent.
            popup.setAlpha(0.0f);
            endAction = popup.animate().alpha(1.0f).setDuration(200L);
        } else {
            View closingPopup = this.accountsPopup;
            if (closingPopup == null) {
                Checks.throwUninitialized("accountsPopup");
                throw null;
            }
            endAction = closingPopup.animate().alpha(0.0f).setDuration(200L).withEndAction(new ViewUpdateRunnable(this, 5));
        }
        endAction.start();
    }

    /**
     * Shows or hides the editor overlay; leaving the editor also clears the selected control and
     * hides the properties panel. Controls are rebuilt in both cases, which attaches or removes
     * the drag listeners.
     */
    public final void setEditorMode(boolean active) {
        this.editorActive = active;
        View overlay = this.editorOverlay;
        if (overlay == null) {
            Checks.throwUninitialized("editorOverlay");
            throw null;
        }
        overlay.setVisibility(active ? View.VISIBLE : View.GONE);
        if (!active) {
            this.selectedControl = null;
            View panel = this.editorPropertiesPanel;
            if (panel == null) {
                Checks.throwUninitialized("editorPropertiesPanel");
                throw null;
            }
            panel.setVisibility(View.GONE);
        }
        rebuildControls();
    }

    /**
     * Same pattern as toggleAccountsPopup without rebuilding any list; the close fade ends with
     * ViewUpdateRunnable(this, 3).
     */
    public final void toggleEmotesPopup() {
        ViewPropertyAnimator endAction;
        boolean open = this.emotesOpen ^ true;
        this.emotesOpen = open;
        if (open) {
            if (this.accountsOpen) {
                toggleAccountsPopup();
            }
            if (this.settingsOpen) {
                toggleSettingsPopup();
            }
            if (this.layoutsOpen) {
                toggleLayoutsPopup();
            }
            View popup = this.emotesPopup;
            if (popup == null) {
                Checks.throwUninitialized("emotesPopup");
                throw null;
            }
            popup.setVisibility(View.VISIBLE);
            popup.setAlpha(0.0f);
            endAction = popup.animate().alpha(1.0f).setDuration(200L);
        } else {
            View closingPopup = this.emotesPopup;
            if (closingPopup == null) {
                Checks.throwUninitialized("emotesPopup");
                throw null;
            }
            endAction = closingPopup.animate().alpha(0.0f).setDuration(200L).withEndAction(new ViewUpdateRunnable(this, 3));
        }
        endAction.start();
    }

    /**
     * Same pattern; opening rebuilds the layout list from layouts before fading in.
     */
    public final void toggleLayoutsPopup() {
        ViewPropertyAnimator endAction;
        boolean open = this.layoutsOpen ^ true;
        this.layoutsOpen = open;
        if (open) {
            if (this.emotesOpen) {
                toggleEmotesPopup();
            }
            if (this.accountsOpen) {
                toggleAccountsPopup();
            }
            if (this.settingsOpen) {
                toggleSettingsPopup();
            }
            refreshLayoutList();
            View popup = this.layoutsPopup;
            if (popup == null) {
                Checks.throwUninitialized("layoutsPopup");
                throw null;
            }
            popup.setVisibility(View.VISIBLE);
            popup.setAlpha(0.0f);
            endAction = popup.animate().alpha(1.0f).setDuration(200L);
        } else {
            View closingPopup = this.layoutsPopup;
            if (closingPopup == null) {
                Checks.throwUninitialized("layoutsPopup");
                throw null;
            }
            endAction = closingPopup.animate().alpha(0.0f).setDuration(200L).withEndAction(new ViewUpdateRunnable(this, 6));
        }
        endAction.start();
    }

    /**
     * Same pattern; the settings list is built in onCreate, not rebuilt on open.
     */
    public final void toggleSettingsPopup() {
        ViewPropertyAnimator endAction;
        boolean open = this.settingsOpen ^ true;
        this.settingsOpen = open;
        if (open) {
            if (this.emotesOpen) {
                toggleEmotesPopup();
            }
            if (this.accountsOpen) {
                toggleAccountsPopup();
            }
            if (this.layoutsOpen) {
                toggleLayoutsPopup();
            }
            View popup = this.settingsPopup;
            if (popup == null) {
                Checks.throwUninitialized("settingsPopup");
                throw null;
            }
            popup.setVisibility(View.VISIBLE);
            popup.setAlpha(0.0f);
            endAction = popup.animate().alpha(1.0f).setDuration(200L);
        } else {
            View closingPopup = this.settingsPopup;
            if (closingPopup == null) {
                Checks.throwUninitialized("settingsPopup");
                throw null;
            }
            endAction = closingPopup.animate().alpha(0.0f).setDuration(200L).withEndAction(new ViewUpdateRunnable(this, 4));
        }
        endAction.start();
    }

    /**
     * Asks the page bridge to start a sprint for the key triple, for example trigger_sprint('a',
     * 'KeyA', 65) for LEFT. Values go inside single quotes as they are; no key in buildKeyBindings
     * contains a quote or backslash.
     */
    public final void sendSprint(Triple keyBinding) {
        WebView webView = this.webView;
        if (webView == null) {
            Checks.throwUninitialized("webView");
            webView = null;
        }
        webView.evaluateJavascript("if(window.gamepad_input_bridge) window.gamepad_input_bridge.trigger_sprint('" + keyBinding.getFirst() + "', '" + keyBinding.getSecond() + "', " + keyBinding.getThird() + ");", null);
    }

    /**
     * Centres the cursor view on cursorX, cursorY; for example, cursorX 960 with a view 32 px wide
     * gives setX 944. A width of 0 means the view is not laid out yet, so a ViewUpdateRunnable is
     * posted in place of placing it with a zero size.
     */
    public final void updateVirtualCursor() {
        View cursor = this.virtualCursor;
        if (cursor == null) {
            Checks.throwUninitialized("virtualCursor");
            throw null;
        }
        if (cursor.getWidth() == 0) {
            cursor.post(new ViewUpdateRunnable(this, 0));
        } else {
            cursor.setX(this.cursorX - cursor.getWidth() / 2.0f);
            cursor.setY(this.cursorY - cursor.getHeight() / 2.0f);
        }
    }

    /**
     * Sends a DOM-style key event through the page bridge. For keyup it first stops any sprint on
     * that key, then sends keyup; any other eventType is sent as keydown.
     */
    public final void sendKeyEvent(String eventType, Triple keyBinding) {
        WebView stopTarget;
        WebView keyUpTarget;
        if (Checks.areEqual(eventType, "keyup")) {
            WebView stopView = this.webView;
            if (stopView == null) {
                Checks.throwUninitialized("webView");
                stopTarget = null;
            } else {
                stopTarget = stopView;
            }
            stopTarget.evaluateJavascript("if(window.gamepad_input_bridge) window.gamepad_input_bridge.stop_sprint('" + keyBinding.getFirst() + "');", null);
            WebView keyUpView = this.webView;
            if (keyUpView == null) {
                Checks.throwUninitialized("webView");
                keyUpTarget = null;
            } else {
                keyUpTarget = keyUpView;
            }
            keyUpTarget.evaluateJavascript("if(window.gamepad_input_bridge) window.gamepad_input_bridge.send_key_event('keyup', '" + keyBinding.getFirst() + "', '" + keyBinding.getSecond() + "', " + keyBinding.getThird() + ");", null);
            return;
        }
        WebView keyDownView = this.webView;
        if (keyDownView == null) {
            Checks.throwUninitialized("webView");
            keyDownView = null;
        }
        keyDownView.evaluateJavascript("if(window.gamepad_input_bridge) window.gamepad_input_bridge.send_key_event('keydown', '" + keyBinding.getFirst() + "', '" + keyBinding.getSecond() + "', " + keyBinding.getThird() + ");", null);
    }

    /**
     * Turns joystick and gamepad motion into game input: the left stick becomes directions or
     * cursor values, the hat becomes DPAD presses and the triggers become L2 and R2 presses.
     * Motion from a controller is consumed even when gamepad mode is off and no remap waits, and
     * then nothing is done with it.
     */
    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        Checks.checkParameter(motionEvent, "event");
        // Motion from any source other than a joystick or gamepad goes to the default handling.
        int source = motionEvent.getSource();
        boolean joystick = (source & InputDevice.SOURCE_JOYSTICK) != 0;
        boolean gamepad = (source & InputDevice.SOURCE_GAMEPAD) != 0;
        boolean gamepadMode = getPrefs().getBoolean("gamepad_mode", false);
        if (!joystick && !gamepad) {
            return super.dispatchGenericMotionEvent(motionEvent);
        }
        // Axes are also read while a remap is pending, even with gamepad mode off, so a hat or
        // trigger can be bound.
        if ((gamepadMode || this.pendingRemapAction != null) && motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            float axisX = motionEvent.getAxisValue(MotionEvent.AXIS_X);
            float axisY = motionEvent.getAxisValue(MotionEvent.AXIS_Y);
            // In cursor mode the stick only feeds stickX and stickY; handleLeftStick returns at
            // once in cursor mode, so no directions are sent.
            if (this.cursorMode) {
                this.stickX = axisX;
                this.stickY = axisY;
                handleLeftStick(0.0f, 0.0f);
            } else {
                // Outside cursor mode the stick drives directions and the cursor values are
                // zeroed.
                handleLeftStick(axisX, axisY);
                this.stickX = 0.0f;
                this.stickY = 0.0f;
            }
            // Both hat axes are checked on every move; handleHatAxis ignores values that did not
            // change.
            handleHatAxis(MotionEvent.AXIS_HAT_X, motionEvent.getAxisValue(MotionEvent.AXIS_HAT_X));
            handleHatAxis(MotionEvent.AXIS_HAT_Y, motionEvent.getAxisValue(MotionEvent.AXIS_HAT_Y));
            // Each trigger takes the strongest of its possible axes
            List leftAxes = Arrays.asList(new Integer[]{MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_BRAKE, MotionEvent.AXIS_RX});
            ArrayList<Float> leftValues = new ArrayList<>(leftAxes.size());
            for (Object axis : leftAxes) {
                leftValues.add(Float.valueOf(Math.abs(motionEvent.getAxisValue(((Number) axis).intValue()))));
            }
            // Example: LTRIGGER 0.0, BRAKE 0.6 and RX -0.2 give 0.6. Each list always has three
            // values, so the 0 fallback is not reached.
            Float leftMax = CollectionsKt.maxOrNull(leftValues);
            float leftValue = leftMax != null ? leftMax.floatValue() : 0.0f;
            List rightAxes = Arrays.asList(new Integer[]{MotionEvent.AXIS_RTRIGGER, MotionEvent.AXIS_GAS, MotionEvent.AXIS_RY});
            ArrayList<Float> rightValues = new ArrayList<>(rightAxes.size());
            for (Object axis : rightAxes) {
                rightValues.add(Float.valueOf(Math.abs(motionEvent.getAxisValue(((Number) axis).intValue()))));
            }
            Float rightMax = CollectionsKt.maxOrNull(rightValues);
            float rightValue = rightMax != null ? rightMax.floatValue() : 0.0f;
            // Triggers are handled as the keycodes BUTTON_L2 and BUTTON_R2, so they map and remap
            // like buttons.
            handleTriggerAxis(KeyEvent.KEYCODE_BUTTON_L2, leftValue);
            handleTriggerAxis(KeyEvent.KEYCODE_BUTTON_R2, rightValue);
        }
        return true;
    }

    /**
     * Wipes any pending data before a WebView exists and selects the per-account WebView data
     * directory. It then inflates the UI, binds view fields and loads accounts, layouts and the
     * gamepad mapping. Last it configures the WebView, starts loading it and builds the controls.
     * Any throwable is rethrown unchecked, so a failure here ends creation.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            // A full reset deletes every app_webview_ directory in the app data directory, every
            // cookie and then every preference; commit is synchronous, so the flag is already gone
            // when the rest of onCreate reads prefs.
            if (getPrefs().getBoolean("nuclear_reset_pending", false)) {
                try {
                    String dataDir = getApplicationInfo().dataDir;
                    File[] files = new File(dataDir).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (file.isDirectory()) {
                                String name = file.getName();
                                Checks.checkExpression(name, "getName(...)");
                                if (name.startsWith("app_webview_")) {
                                    FilesKt.deleteRecursively(file);
                                }
                            }
                        }
                    }
                    // The null callback means no notice is given when removal ends; flush writes
                    // the cookie store to storage.
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                } catch (Exception unused) {
                }
                // Runs even when deleting files or cookies failed.
                getPrefs().edit().clear().commit();
            }
            // Profiles marked for deletion lose their data directories here, before any WebView in
            // this process can use them; a failure on one directory does not stop the others.
            Set<String> stringSet = getPrefs().getStringSet("pending_profile_deletes", null);
            if (stringSet != null && !stringSet.isEmpty()) {
                for (String profileId : stringSet) {
                    try {
                        String appDataDir = getApplicationInfo().dataDir;
                        // The name matches what the data directory suffix produces, for example
                        // app_webview_profile_init for the first account.
                        File profileDir = new File(appDataDir, "app_webview_" + profileId);
                        if (profileDir.exists()) {
                            FilesKt.deleteRecursively(profileDir);
                        }
                    } catch (Exception unused2) {
                    }
                }
                // The list is removed even if some deletions failed, so they are not retried.
                getPrefs().edit().remove("pending_profile_deletes").apply();
            }
            String activeProfileId = getPrefs().getString("active_profile_id", "profile_init");
            if (activeProfileId == null) {
                activeProfileId = "profile_init";
            }
            // setDataDirectorySuffix exists from API 28 and must run before the process creates
            // its first WebView, which is why this comes before setContentView inflates one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    // Each account keeps its own WebView data directory
                    WebView.setDataDirectorySuffix(activeProfileId);
                    boolean fullScreen = getPrefs().getBoolean("full_screen_mode", false);
                    // Set before super.onCreate; short-edges lets content draw into the display
                    // cutout when full screen mode is on, and never keeps it out.
                    DisplayCompat.setCutoutMode(getWindow().getAttributes(), fullScreen ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
                } catch (Exception unused3) {
                }
            }
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            int sdk = Build.VERSION.SDK_INT;
            // Both branches let the content draw behind the system bars.
            if (sdk >= Build.VERSION_CODES.R) {
                WindowCompat.Api30Impl.setDecorFitsSystemWindows(window, false);
            } else {
                WindowCompat.Api16Impl.setDecorFitsSystemWindows(window, false);
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_main);
            Window insetsWindow = getWindow();
            View decorView = getWindow().getDecorView();
            m0_2 barsHost = new m0_2(decorView, 12);
            WindowInsetsControllerCompat.Impl insetsController;
            if (sdk >= Build.VERSION_CODES.R) {
                WindowInsetsController windowInsetsController = insetsWindow.getInsetsController();
                WindowInsetsControllerCompat.Impl30 controller30 = new WindowInsetsControllerCompat.Impl30(windowInsetsController, barsHost);
                insetsController = controller30;
                controller30.window = insetsWindow;
            } else if (sdk >= Build.VERSION_CODES.O) {
                insetsController = new WindowInsetsControllerCompat.Impl26(insetsWindow, barsHost);
            } else {
                insetsController = new WindowInsetsControllerCompat.Impl23(insetsWindow, barsHost);
            }
            // System bars are hidden, and a swipe from the edge shows them only temporarily.
            insetsController.hide();
            insetsController.showTransientBarsBySwipe();
            View foundWebView = findViewById(R.id.webView);
            Checks.checkExpression(foundWebView, "findViewById(...)");
            this.webView = (WebView) foundWebView;
            View foundControls = findViewById(R.id.controlsContainer);
            Checks.checkExpression(foundControls, "findViewById(...)");
            this.controlsContainer = (FrameLayout) foundControls;
            Checks.checkExpression(findViewById(R.id.topBar), "findViewById(...)");
            View foundEmotesPopup = findViewById(R.id.emotesPopup);
            Checks.checkExpression(foundEmotesPopup, "findViewById(...)");
            this.emotesPopup = foundEmotesPopup;
            View foundAccountsPopup = findViewById(R.id.accountsPopup);
            Checks.checkExpression(foundAccountsPopup, "findViewById(...)");
            this.accountsPopup = foundAccountsPopup;
            View foundLayoutsPopup = findViewById(R.id.layoutsPopup);
            Checks.checkExpression(foundLayoutsPopup, "findViewById(...)");
            this.layoutsPopup = foundLayoutsPopup;
            View foundSettingsPopup = findViewById(R.id.settingsPopup);
            Checks.checkExpression(foundSettingsPopup, "findViewById(...)");
            this.settingsPopup = foundSettingsPopup;
            View foundAccountList = findViewById(R.id.accountListContainer);
            Checks.checkExpression(foundAccountList, "findViewById(...)");
            this.accountListContainer = (LinearLayout) foundAccountList;
            View foundLayoutList = findViewById(R.id.layoutListContainer);
            Checks.checkExpression(foundLayoutList, "findViewById(...)");
            this.layoutListContainer = (LinearLayout) foundLayoutList;
            View foundSettingsList = findViewById(R.id.settingsListContainer);
            Checks.checkExpression(foundSettingsList, "findViewById(...)");
            this.settingsListContainer = (LinearLayout) foundSettingsList;
            View foundCursor = findViewById(R.id.virtualCursor);
            Checks.checkExpression(foundCursor, "findViewById(...)");
            this.virtualCursor = foundCursor;
            View foundEditorOverlay = findViewById(R.id.editorOverlay);
            Checks.checkExpression(foundEditorOverlay, "findViewById(...)");
            this.editorOverlay = foundEditorOverlay;
            View foundPropertiesPanel = findViewById(R.id.editorPropertiesPanel);
            Checks.checkExpression(foundPropertiesPanel, "findViewById(...)");
            this.editorPropertiesPanel = foundPropertiesPanel;
            View foundSelectAction = findViewById(R.id.btnSelectAction);
            Checks.checkExpression(foundSelectAction, "findViewById(...)");
            this.selectActionButton = (TextView) foundSelectAction;
            View foundSizeBar = findViewById(R.id.seekBarSize);
            Checks.checkExpression(foundSizeBar, "findViewById(...)");
            this.seekBarSize = (SeekBar) foundSizeBar;
            // With no stored accounts, a first one with id profile_init and name Account 1 is
            // created and saved, matching the default active id.
            String profilesJson = getPrefs().getString("profiles_list", "[]");
            if (profilesJson == null) {
                profilesJson = "[]";
            }
            JSONArray profiles = new JSONArray(profilesJson);
            // Stays Account 1 when the active id matches no stored profile.
            String profileName = "Account 1";
            if (profiles.length() == 0) {
                JSONObject firstProfile = new JSONObject();
                firstProfile.put("id", "profile_init");
                firstProfile.put("name", "Account 1");
                profiles.put(firstProfile);
                getPrefs().edit().putString("profiles_list", profiles.toString()).apply();
            }
            int length = profiles.length();
            for (int i = 0; i < length; i++) {
                JSONObject profile = profiles.getJSONObject(i);
                if (Checks.areEqual(profile.getString("id"), activeProfileId)) {
                    profileName = profile.getString("name");
                    Checks.checkExpression(profileName, "getString(...)");
                    break;
                }
            }
            ((TextView) findViewById(R.id.txtCurrentProfile)).setText(profileName);
            ((TextView) findViewById(R.id.txtCurrentLayoutName)).setText(this.currentLayout.name);
            // Each onCreate writes gamepad mode off, so the Gamepad Mode button and
            // setControlsHidden below start in the off state.
            getPrefs().edit().putBoolean("gamepad_mode", false).apply();
            String layoutsJson = getPrefs().getString("control_layouts_v10", null);
            ArrayList list = this.layouts;
            list.clear();
            if (layoutsJson != null) {
                try {
                    JSONObject layoutData = new JSONObject(layoutsJson);
                    JSONArray layoutArray = layoutData.getJSONArray("profiles");
                    int layoutCount = layoutArray.length();
                    for (int layoutIndex = 0; layoutIndex < layoutCount; layoutIndex++) {
                        JSONObject savedLayout = layoutArray.getJSONObject(layoutIndex);
                        String layoutId = savedLayout.getString("id");
                        Checks.checkExpression(layoutId, "getString(...)");
                        String layoutName = savedLayout.getString("name");
                        Checks.checkExpression(layoutName, "getString(...)");
                        int color = savedLayout.optInt("color", Color.parseColor("#00D2FF"));
                        LayoutProfile layoutProfile = new LayoutProfile(layoutId, layoutName, color, null, 8);
                        JSONArray controlArray = savedLayout.getJSONArray("controls");
                        int controlCount = controlArray.length();
                        for (int controlIndex = 0; controlIndex < controlCount; controlIndex++) {
                            JSONObject savedControl = controlArray.getJSONObject(controlIndex);
                            String type = savedControl.getString("type");
                            String action = savedControl.getString("action");
                            // Older saved layouts used different action names
                            if (Checks.areEqual(type, "joystick") && Checks.areEqual(action, "ATTACK")) {
                                action = "360_JOYSTICK";
                            }
                            if (Checks.areEqual(action, "SWAP")) {
                                action = "SWAP_WEAPONS";
                            }
                            List controls = layoutProfile.controls;
                            String controlId = savedControl.getString("id");
                            Checks.checkExpression(controlId, "getString(...)");
                            Checks.checkNotNull(type);
                            Checks.checkNotNull(action);
                            // toString then parseFloat accepts x and y stored as numbers or
                            // numeric strings, such as 0.5 or "0.5".
                            float x = Float.parseFloat(savedControl.get("x").toString());
                            float y = Float.parseFloat(savedControl.get("y").toString());
                            // getInt throws for a missing or non-numeric size, and the catch below
                            // then discards every loaded layout.
                            int size = savedControl.getInt("size");
                            controls.add(new ControlConfig(controlId, type, action, x, y, size));
                        }
                        list.add(layoutProfile);
                    }
                    // A missing active_id reads as default, the id createDefaultLayout uses; the
                    // active layout is the one with that id, else the first loaded, else a new
                    // default.
                    String activeLayoutId = layoutData.optString("active_id", "default");
                    LayoutProfile activeLayout = null;
                    for (Object item : list) {
                        if (Checks.areEqual(((LayoutProfile) item).id, activeLayoutId)) {
                            activeLayout = (LayoutProfile) item;
                            break;
                        }
                    }
                    if (activeLayout == null) {
                        activeLayout = (LayoutProfile) (list.isEmpty() ? null : list.get(0));
                        if (activeLayout == null) {
                            // createDefaultLayout also appends the new layout to layouts, so the
                            // list is not left empty.
                            activeLayout = createDefaultLayout();
                        }
                    }
                    this.currentLayout = activeLayout;
                } catch (Exception unused4) {
                    // Any parse error drops everything loaded so far and leaves only a fresh
                    // default layout; the stored data is untouched until the next saveLayouts.
                    list.clear();
                    this.currentLayout = createDefaultLayout();
                }
            } else {
                this.currentLayout = createDefaultLayout();
                // On first run the default is saved at once, so the next launch finds stored
                // layouts.
                saveLayouts();
            }
            WebView layerView = this.webView;
            if (layerView == null) {
                Checks.throwUninitialized("webView");
                layerView = null;
            }
            // The WebView draws into a hardware layer.
            layerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            WebView focusView = this.webView;
            if (focusView == null) {
                Checks.throwUninitialized("webView");
                focusView = null;
            }
            // Focusable in touch mode, so the WebView can hold focus, which onWindowFocusChanged
            // requests.
            focusView.setFocusable(true);
            WebView touchModeView = this.webView;
            if (touchModeView == null) {
                Checks.throwUninitialized("webView");
                touchModeView = null;
            }
            touchModeView.setFocusableInTouchMode(true);
            WebView longClickView = this.webView;
            if (longClickView == null) {
                Checks.throwUninitialized("webView");
                longClickView = null;
            }
            longClickView.setLongClickable(true);
            WebView touchView = this.webView;
            if (touchView == null) {
                Checks.throwUninitialized("webView");
                touchView = null;
            }
            touchView.setOnTouchListener(new FocusOnTouchListener());
            WebView settingsView = this.webView;
            if (settingsView == null) {
                Checks.throwUninitialized("webView");
                settingsView = null;
            }
            WebSettings settings = settingsView.getSettings();
            // evaluateJavascript calls into the page bridge rely on JavaScript being on; file
            // access and universal access from file URLs stay off.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(false);
            settings.setAllowFileAccess(false);
            settings.setAllowContentAccess(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setSupportZoom(false);
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setGeolocationEnabled(false);
            settings.setSaveFormData(false);
            settings.setSupportMultipleWindows(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            // A fixed desktop user-agent string replaces the device default.
            settings.setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager cookieManager = CookieManager.getInstance();
            WebView cookieView = this.webView;
            if (cookieView == null) {
                Checks.throwUninitialized("webView");
                cookieView = null;
            }
            // Third-party cookies are accepted for this WebView as well as first-party ones.
            cookieManager.setAcceptThirdPartyCookies(cookieView, true);
            WebView clientView = this.webView;
            if (clientView == null) {
                Checks.throwUninitialized("webView");
                clientView = null;
            }
            clientView.setWebViewClient(new ActivityWebViewClient(this));
            findViewById(R.id.btnToggleUI).setOnClickListener(new ActionClickListener(this, 3));
            findViewById(R.id.btnEmotesMenu).setOnClickListener(new ActionClickListener(this, 0));
            // Each emote button gets a touch listener carrying the shared bindings map and its
            // emote action.
            LinkedHashMap keyBindings = buildKeyBindings();
            Pair[] emoteButtons = new Pair[4];
            emoteButtons[0] = new Pair(Integer.valueOf(R.id.btnEmote1), "EMOTE_1");
            emoteButtons[1] = new Pair(Integer.valueOf(R.id.btnEmote2), "EMOTE_2");
            emoteButtons[2] = new Pair(Integer.valueOf(R.id.btnEmote3), "EMOTE_3");
            emoteButtons[3] = new Pair(Integer.valueOf(R.id.btnEmote4), "EMOTE_4");
            for (Pair emoteButton : Arrays.asList(emoteButtons)) {
                int buttonId = ((Number) emoteButton.getFirst()).intValue();
                String emoteAction = (String) emoteButton.getSecond();
                ((Button) findViewById(buttonId)).setOnTouchListener(new KeyButtonTouchListener(keyBindings, emoteAction, this));
            }
            findViewById(R.id.btnAccountSwitcher).setOnClickListener(new ActionClickListener(this, 4));
            findViewById(R.id.btnLogout).setOnClickListener(new ActionClickListener(this, 5));
            findViewById(R.id.btnAddProfile).setOnClickListener(new ActionClickListener(this, 6));
            // The lists are built now so their popups have content; opening the accounts or
            // layouts popup rebuilds them again.
            refreshAccountList();
            findViewById(R.id.btnAddLayout).setOnClickListener(new ActionClickListener(this, 7));
            refreshLayoutList();
            findViewById(R.id.btnSettings).setOnClickListener(new ActionClickListener(this, 8));
            LinearLayout settingsList = this.settingsListContainer;
            if (settingsList == null) {
                Checks.throwUninitialized("settingsListContainer");
                settingsList = null;
            }
            // The settings list is built once here; sections and buttons appear in call order.
            settingsList.removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            addSectionHeader(this, density, "CONTROLS");
            // Toggle buttons show green text when their preference is on and light grey when it is
            // off.
            addSettingButton(this, density, "Left Handed Mode", new ButtonActionTask(this, 4))
                    .setTextColor(getPrefs().getBoolean("left_handed_mode", false) ? Color.parseColor("#00FF00") : Color.LTGRAY);
            addSettingButton(this, density, "Layout Profiles", new ButtonActionTask(this, 0));
            addSettingButton(this, density, "Full Screen", new ButtonActionTask(this, 2))
                    .setTextColor(getPrefs().getBoolean("full_screen_mode", false) ? Color.parseColor("#00FF00") : Color.LTGRAY);
            addSectionHeader(this, density, "GAMEPAD");
            Button gamepadModeButton = addSettingButton(this, density, "Gamepad Mode", new ButtonActionTask(this, 3));
            boolean gamepadMode = getPrefs().getBoolean("gamepad_mode", false);
            gamepadModeButton.setTextColor(gamepadMode ? Color.parseColor("#00FF00") : Color.LTGRAY);
            // gamepadMode is false after the write above, so the controls are shown.
            setControlsHidden(gamepadMode);
            addSettingButton(this, density, "Map Gamepad", new ButtonActionTask(this, 1));
            addSectionHeader(this, density, "PRIVACY");
            addSettingButton(this, density, "Delete My Data", new ButtonActionTask(this, 5)).setTextColor(Color.parseColor("#FF4444"));
            findViewById(R.id.btnEditorAddButton).setOnClickListener(new ActionClickListener(this, 1));
            findViewById(R.id.btnEditorSave).setOnClickListener(new ActionClickListener(this, 2));
            findViewById(R.id.editorPropertiesHandle).setOnTouchListener(new PanelDragListener(this));
            String savedMapping = getPrefs().getString("gamepad_mapping", null);
            // With no saved mapping, these defaults apply. They are written to prefs only when
            // bindGamepadButton saves a change.
            if (savedMapping == null) {
                this.gamepadMapping.put(KeyEvent.KEYCODE_BUTTON_A, "JUMP");
                this.gamepadMapping.put(KeyEvent.KEYCODE_BUTTON_X, "ATTACK");
                this.gamepadMapping.put(KeyEvent.KEYCODE_BUTTON_B, "SKILL_B");
                this.gamepadMapping.put(KeyEvent.KEYCODE_BUTTON_Y, "SKILL_N");
                this.gamepadMapping.put(KeyEvent.KEYCODE_BUTTON_L1, "HEAL");
                this.gamepadMapping.put(KeyEvent.KEYCODE_BUTTON_R1, "PET_HEAL");
                this.gamepadMapping.put(KeyEvent.KEYCODE_BUTTON_L2, "SWAP_WEAPONS");
                this.gamepadMapping.put(KeyEvent.KEYCODE_BUTTON_R2, "SKILL_M");
                this.gamepadMapping.put(KeyEvent.KEYCODE_BUTTON_SELECT, "PICKUP");
                this.gamepadMapping.put(KeyEvent.KEYCODE_BUTTON_START, "INTERACT");
            } else {
                // A saved mapping replaces the defaults entirely; its keys are key-code numbers
                // stored as strings.
                this.gamepadMapping.clear();
                try {
                    JSONObject mappingJson = new JSONObject(savedMapping);
                    Iterator<String> keys = mappingJson.keys();
                    Checks.checkExpression(keys, "keys(...)");
                    while (keys.hasNext()) {
                        String keyText = keys.next();
                        Checks.checkNotNull(keyText);
                        Integer keyCode = Integer.valueOf(Integer.parseInt(keyText));
                        String mappedAction = mappingJson.getString(keyText);
                        Checks.checkExpression(mappedAction, "getString(...)");
                        this.gamepadMapping.put(keyCode, mappedAction);
                    }
                } catch (Exception e) {
                    // On a parse error, entries read before the failure stay and the rest are
                    // lost; the error is only printed.
                    e.printStackTrace();
                }
            }
            // Loading starts after the WebView is configured, and controls are built last because
            // they need the chosen layout and its colour.
            loadWebView();
            rebuildControls();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * On regaining focus, hides the system bars again and gives focus back to the WebView; losing
     * focus does nothing here.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            m0_2 barsHost = new m0_2(decorView, 12);
            int sdk = Build.VERSION.SDK_INT;
            WindowInsetsControllerCompat.Impl insetsController;
            if (sdk >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat.Impl30 controller30 = new WindowInsetsControllerCompat.Impl30(window.getInsetsController(), barsHost);
                insetsController = controller30;
                controller30.window = window;
            } else if (sdk >= Build.VERSION_CODES.O) {
                insetsController = new WindowInsetsControllerCompat.Impl26(window, barsHost);
            } else {
                insetsController = new WindowInsetsControllerCompat.Impl23(window, barsHost);
            }
            insetsController.hide();
            insetsController.showTransientBarsBySwipe();
            WebView webView = this.webView;
            if (webView == null) {
                Checks.throwUninitialized("webView");
                webView = null;
            }
            webView.requestFocus();
        }
    }

    /**
     * Hides or shows the on-screen control container together with the toggle-UI and emotes
     * buttons; GONE also frees their layout space.
     */
    public final void setControlsHidden(boolean hidden) {
        int visibility = hidden ? View.GONE : View.VISIBLE;
        FrameLayout container = this.controlsContainer;
        if (container == null) {
            Checks.throwUninitialized("controlsContainer");
            container = null;
        }
        container.setVisibility(visibility);
        findViewById(R.id.btnToggleUI).setVisibility(visibility);
        findViewById(R.id.btnEmotesMenu).setVisibility(visibility);
    }

    /**
     * Binds keyCode to pendingRemapAction and saves the whole mapping. The caller must have set
     * pendingRemapAction before calling.
     */
    public final void bindGamepadButton(int keyCode) {
        try {
            LinkedHashMap mapping = this.gamepadMapping;
            LinkedHashMap oldKeys = new LinkedHashMap<>();
            // Keys are collected first and removed afterwards, because removing while iterating
            // the entry set would throw ConcurrentModificationException.
            for (Map.Entry entry : (Set<Map.Entry>) mapping.entrySet()) {
                if (Checks.areEqual((String) entry.getValue(), this.pendingRemapAction)) {
                    oldKeys.put(entry.getKey(), entry.getValue());
                }
            }
            // An action is bound to one key at a time, so drop its previous keys
            Iterator it = oldKeys.keySet().iterator();
            while (it.hasNext()) {
                mapping.remove(Integer.valueOf(((Number) it.next()).intValue()));
            }
            // Example: with A bound to JUMP and X to ATTACK, binding JUMP to Y removes A and adds
            // Y. If the new key already held another action, put replaces it, and that action is
            // left with no key.
            Integer key = Integer.valueOf(keyCode);
            String action = this.pendingRemapAction;
            Checks.checkNotNull(action);
            mapping.put(key, action);
            // Saved as a JSON object keyed by key codes as strings, the format onCreate reads
            // back.
            JSONObject mappingJson = new JSONObject();
            for (Map.Entry entry : (Set<Map.Entry>) mapping.entrySet()) {
                mappingJson.put(String.valueOf(((Number) entry.getKey()).intValue()), (String) entry.getValue());
            }
            getPrefs().edit().putString("gamepad_mapping", mappingJson.toString()).apply();
            // Cleared so later presses play their actions again.
            this.pendingRemapAction = null;
            AppDialog dialog = this.actionDialog;
            if (dialog != null) {
                dialog.close();
            }
            // The mapping dialog is reopened only while the settings popup is open, so it shows
            // the new binding.
            if (this.settingsOpen) {
                showGamepadMapping();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Turns hat axis changes into DPAD presses and releases. Only exact -1 and 1 count; any other
     * value releases the previous direction without pressing a new one. Example: hatX going from
     * -1 to 1 releases DPAD_LEFT and then presses DPAD_RIGHT.
     */
    public final void handleHatAxis(int axis, float value) {
        float previous;
        if (axis == MotionEvent.AXIS_HAT_X) {
            previous = this.hatX;
        } else {
            previous = this.hatY;
        }
        if (value == previous) {
            return;
        }
        Integer releasedKey = null;
        Integer pressedKey = (axis == MotionEvent.AXIS_HAT_X && value == -1.0f) ? Integer.valueOf(KeyEvent.KEYCODE_DPAD_LEFT) : (axis == MotionEvent.AXIS_HAT_X && value == 1.0f) ? Integer.valueOf(KeyEvent.KEYCODE_DPAD_RIGHT) : (axis == MotionEvent.AXIS_HAT_Y && value == -1.0f) ? Integer.valueOf(KeyEvent.KEYCODE_DPAD_UP) : (axis == MotionEvent.AXIS_HAT_Y && value == 1.0f) ? Integer.valueOf(KeyEvent.KEYCODE_DPAD_DOWN) : null;
        if (axis == MotionEvent.AXIS_HAT_X && previous == -1.0f) {
            releasedKey = KeyEvent.KEYCODE_DPAD_LEFT;
        } else if (axis == MotionEvent.AXIS_HAT_X && previous == 1.0f) {
            releasedKey = KeyEvent.KEYCODE_DPAD_RIGHT;
        } else if (axis == MotionEvent.AXIS_HAT_Y && previous == -1.0f) {
            releasedKey = KeyEvent.KEYCODE_DPAD_UP;
        } else if (axis == MotionEvent.AXIS_HAT_Y && previous == 1.0f) {
            releasedKey = KeyEvent.KEYCODE_DPAD_DOWN;
        }
        // While a remap waits, releases are not sent, and a press binds instead of playing.
        if (releasedKey != null && this.pendingRemapAction == null) {
            onButtonReleased(releasedKey.intValue());
        }
        if (pressedKey != null) {
            if (this.pendingRemapAction != null) {
                bindGamepadButton(pressedKey.intValue());
            } else {
                onButtonPressed(pressedKey.intValue());
            }
        }
        // Stored last, so the next event compares against this value.
        if (axis == MotionEvent.AXIS_HAT_X) {
            this.hatX = value;
        } else {
            this.hatY = value;
        }
    }

    /**
     * Treats a trigger as a button with a 0.05 threshold and acts only on crossings. Example: 0.0
     * to 0.3 presses, 0.3 to 0.8 does nothing, and 0.8 to 0.02 releases. L2 reads and stores
     * leftTrigger; any other keyCode uses rightTrigger.
     */
    public final void handleTriggerAxis(int keyCode, float value) {
        float previous;
        if (keyCode == KeyEvent.KEYCODE_BUTTON_L2) {
            previous = this.leftTrigger;
        } else {
            previous = this.rightTrigger;
        }
        if (value >= 0.05f && previous < 0.05f) {
            if (this.pendingRemapAction != null) {
                bindGamepadButton(keyCode);
            } else {
                onButtonPressed(keyCode);
            }
        } else if (value < 0.05f && previous >= 0.05f && this.pendingRemapAction == null) {
            onButtonReleased(keyCode);
        }
        if (keyCode == KeyEvent.KEYCODE_BUTTON_L2) {
            this.leftTrigger = value;
        } else {
            this.rightTrigger = value;
        }
    }

    /**
     * Builds Default Layout with id default: one horizontal joystick and eleven buttons, with no
     * LEFT or RIGHT buttons. x and y lie between 0.12 and 0.92, and sizes are the dp values
     * rebuildControls scales by density. The layout is also appended to layouts, which keeps the
     * list non-empty for the onCreate callers.
     */
    public final LayoutProfile createDefaultLayout() {
        LayoutProfile layoutProfile = new LayoutProfile("default", "Default Layout", 0, null, 12);
        ControlConfig joystick = new ControlConfig("joystick", "HORIZONTAL_JOYSTICK", 0.12f, 0.75f, 120);
        List controls = layoutProfile.controls;
        controls.add(joystick);
        controls.add(new ControlConfig("button", "DOWN", 0.68f, 0.85f, 85));
        controls.add(new ControlConfig("button", "ATTACK", 0.8f, 0.85f, 85));
        controls.add(new ControlConfig("button", "JUMP", 0.92f, 0.85f, 85));
        controls.add(new ControlConfig("button", "SKILL_B", 0.52f, 0.64f, 55));
        controls.add(new ControlConfig("button", "SKILL_N", 0.6f, 0.64f, 55));
        controls.add(new ControlConfig("button", "SKILL_M", 0.68f, 0.64f, 55));
        controls.add(new ControlConfig("button", "HEAL", 0.76f, 0.64f, 55));
        controls.add(new ControlConfig("button", "PET_HEAL", 0.84f, 0.64f, 55));
        controls.add(new ControlConfig("button", "SWAP_WEAPONS", 0.92f, 0.64f, 55));
        controls.add(new ControlConfig("button", "PICKUP", 0.84f, 0.49f, 55));
        controls.add(new ControlConfig("button", "INTERACT", 0.92f, 0.49f, 55));
        this.layouts.add(layoutProfile);
        return layoutProfile;
    }

    /**
     * Sets a black background, then runs ActivityTask(this, 0) on a new thread and returns at
     * once. WebView methods must be called on the main thread, so that task has to post any
     * WebView work back to it.
     */
    public final void loadWebView() {
        WebView webView = this.webView;
        if (webView == null) {
            Checks.throwUninitialized("webView");
            webView = null;
        }
        webView.setBackgroundColor(Color.BLACK);
        ActivityTask loadTask = new ActivityTask(this, 0);
        new Thread(loadTask::run).start();
    }

    /**
     * The first call creates the preferences through the lazy holder; later calls return the same
     * instance.
     */
    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefsHolder.getValue();
    }

    /**
     * Handles a controller press. The right thumbstick button toggles cursor mode. In cursor mode,
     * A or BUTTON_1 starts a simulated click, DPAD up or down scrolls, and other keys are ignored.
     * Otherwise the key's mapped action is marked held and its keydown is sent; unmapped keys do
     * nothing.
     */
    public final void onButtonPressed(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BUTTON_THUMBR) {
            boolean cursorOn = !this.cursorMode;
            this.cursorMode = cursorOn;
            View cursorView = this.virtualCursor;
            if (cursorView == null) {
                Checks.throwUninitialized("virtualCursor");
                cursorView = null;
            }
            cursorView.setVisibility(cursorOn ? View.VISIBLE : View.GONE);
            if (this.cursorMode) {
                WebView widthView = this.webView;
                if (widthView == null) {
                    Checks.throwUninitialized("webView");
                    widthView = null;
                }
                // The cursor starts at the WebView's centre, for example 960, 540 for a view of
                // 1920 by 1080.
                this.cursorX = widthView.getWidth() / 2.0f;
                WebView heightView = this.webView;
                if (heightView == null) {
                    Checks.throwUninitialized("webView");
                    heightView = null;
                }
                this.cursorY = heightView.getHeight() / 2.0f;
                updateVirtualCursor();
                this.stickX = 0.0f;
                this.stickY = 0.0f;
                // Removing before posting keeps at most one cursorTicker queued, even if the
                // toggle fires twice in a row.
                this.mainHandler.removeCallbacks(this.cursorTicker);
                this.mainHandler.post(this.cursorTicker);
            } else {
                this.mainHandler.removeCallbacks(this.cursorTicker);
                // A click still held when cursor mode ends is released first.
                if (this.cursorPressed) {
                    setSimulatedCursor(false);
                }
            }
            return;
        }
        if (this.cursorMode) {
            if (keyCode == KeyEvent.KEYCODE_BUTTON_A || keyCode == KeyEvent.KEYCODE_BUTTON_1) {
                setSimulatedCursor(true);
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                scrollCursor(-120);
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                scrollCursor(120);
                return;
            }
            return;
        }
        String action = (String) this.gamepadMapping.get(Integer.valueOf(keyCode));
        if (action == null) {
            return;
        }
        // Recorded before the binding lookup, so an action with no key binding still counts as
        // held.
        this.keysDown.add(action);
        Triple keyBinding = (Triple) buildKeyBindings().get(action);
        if (keyBinding == null) {
            return;
        }
        sendKeyEvent("keydown", keyBinding);
        // Recorded as sent, so updateStickDirections does not send it again.
        this.actionStates.put(action, Boolean.TRUE);
    }

    /**
     * Mirror of onButtonPressed. In cursor mode only A or BUTTON_1 act, ending the click; the
     * thumbstick toggle sends nothing on release. Otherwise the action is no longer held and its
     * keyup is sent even if the stick still pushes that direction, in which case the next stick
     * event sends keydown again.
     */
    public final void onButtonReleased(int keyCode) {
        if (this.cursorMode) {
            if (keyCode == KeyEvent.KEYCODE_BUTTON_A || keyCode == KeyEvent.KEYCODE_BUTTON_1) {
                setSimulatedCursor(false);
                return;
            }
            return;
        }
        String action = (String) this.gamepadMapping.get(Integer.valueOf(keyCode));
        if (action == null) {
            return;
        }
        this.keysDown.remove(action);
        Triple keyBinding = (Triple) buildKeyBindings().get(action);
        if (keyBinding == null) {
            return;
        }
        sendKeyEvent("keyup", keyBinding);
        this.actionStates.put(action, Boolean.FALSE);
    }

    /**
     * Maps the stick to held directions with a dead zone of 0.15 on each axis. A vertical
     * direction is added only when no button is mapped to it: with the defaults A holds JUMP, so
     * pushing up does nothing, while DOWN is unmapped and works. Example: x -0.5 and y 0.4 hold
     * LEFT and DOWN.
     */
    public final void handleLeftStick(float x, float y) {
        if (this.cursorMode) {
            return;
        }
        LinkedHashSet held = new LinkedHashSet<>();
        if (x < -0.15f) {
            held.add("LEFT");
        } else if (x > 0.15f) {
            held.add("RIGHT");
        }
        if (y < -0.15f && !this.gamepadMapping.containsValue("JUMP")) {
            held.add("JUMP");
        } else if (y > 0.15f && !this.gamepadMapping.containsValue("DOWN")) {
            held.add("DOWN");
        }
        updateStickDirections(held, x);
    }

    /**
     * Routes controller keys. With gamepad mode off and no remap waiting, controller keys are
     * swallowed and never reach the page. While a remap waits, a key-down binds. Otherwise a
     * key-down presses and any other action releases. Non-controller keys go to the default
     * handling.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Checks.checkParameter(keyEvent, "event");
        int keyCode = keyEvent.getKeyCode();
        // Volume keys always go to the default handling so system volume still works.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE) {
            // DPAD keys, gamepad buttons and any key from a gamepad source count as controller
            // input.
            boolean controllerKey = keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || KeyEvent.isGamepadButton(keyCode) || (keyEvent.getSource() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD;
            // Read from preferences on every key, so the Gamepad Mode setting applies from the
            // next key on.
            boolean gamepadMode = getPrefs().getBoolean("gamepad_mode", false);
            if (controllerKey && !gamepadMode && this.pendingRemapAction == null) {
                return true;
            }
            if ((gamepadMode || this.pendingRemapAction != null) && controllerKey) {
                if (this.pendingRemapAction != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    bindGamepadButton(keyCode);
                    return true;
                }
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    onButtonPressed(keyCode);
                    return true;
                }
                // After a bind clears pendingRemapAction, the same key's up event comes here if
                // gamepad mode is on, or is swallowed above if it is off.
                onButtonReleased(keyCode);
                return true;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need no throws clause,
        // and the declared return type lets them write throw rethrow(th).
        throw (T) thrown;
    }
}
