/*
 * Builds itself in code, with no layout file: a grid of emoji strings taking the remaining height,
 * and a delete button aligned to the end beneath it. Both controls act on the EditText passed to
 * attachEditText and do nothing until one is attached. A tapped emoji replaces the current
 * selection (or is inserted at the cursor); delete sends a key press so the input handles it the
 * way it handles a keyboard delete.
 */
package com.galrolin.merchantForAndroid.wechat.ui.emoji.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * The emoji panel under the chat input: a grid of emoji and a delete key. A tapped emoji goes
 * into the attached input at the cursor; delete removes the character before the cursor.
 */
public class EmojiLayout extends LinearLayout {

    /**
     * Forty code points; with 8 columns the grid shows 5 rows. Entries above 0xFFFF become two
     * chars in the built strings.
     */
    private static final int[] EMOJI = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F60E, 0x1F60F, 0x1F612, 0x1F614, 0x1F616, 0x1F61E,
            0x1F620, 0x1F621, 0x1F622, 0x1F623, 0x1F625, 0x1F628, 0x1F62D, 0x1F631, 0x1F633, 0x1F637,
            0x1F44D, 0x1F44E, 0x1F44C, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2764, 0x1F494, 0x1F339, 0x1F389};

    private EditText editText;

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] emoji = new String[EMOJI.length];
        for (int i = 0; i < EMOJI.length; i++) {
            emoji[i] = new String(Character.toChars(EMOJI[i]));
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, emoji));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editText != null) {
                    // A selection of -1 (none) is clamped to 0. Min and max allow a selection made
                    // backwards: start 5 and end 2 replace chars 2 to 5.
                    int start = Math.max(editText.getSelectionStart(), 0);
                    int end = Math.max(editText.getSelectionEnd(), 0);
                    editText.getText().replace(Math.min(start, end), Math.max(start, end), (String) parent.getItemAtPosition(position));
                }
            }
        });
        // Height 0 with weight 1 gives the grid all the height left after the delete button.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        ImageButton delete = new ImageButton(context);
        delete.setImageResource(android.R.drawable.ic_input_delete);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText != null) {
                    // A down and up pair forms one key press, so the input deletes the char before
                    // the cursor or the selected text.
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        addView(delete, params);
    }

    /** The input that receives the chosen emoji. */
    public void attachEditText(EditText editText) {
        this.editText = editText;
    }
}
