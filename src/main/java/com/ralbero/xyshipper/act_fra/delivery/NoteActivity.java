/*
 * Edits the cargo note. Three text fields are filled from the maxLength, maxWidth and noteText
 * extras, and their trimmed texts go back as the result when the title bar's right button is
 * tapped.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.AppBaseActivity;

/**
 * 备注：货物最长、最宽（米）和其它说明，带着上次填写的内容打开，
 * 点“完成”以 length、width、note 交回
 */
public class NoteActivity extends AppBaseActivity {
    private EditText etLength;
    private EditText etWidth;
    private EditText etNote;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_note);
        etLength = findViewById(R.id.et_note_length);
        etWidth = findViewById(R.id.et_note_width);
        etNote = findViewById(R.id.et_note_text);
        // A missing extra gives null here, which leaves the field empty.
        etLength.setText(getIntent().getStringExtra("maxLength"));
        etWidth.setText(getIntent().getStringExtra("maxWidth"));
        etNote.setText(getIntent().getStringExtra("noteText"));
        TitleBar titleBar = findViewById(R.id.title_bar_note);
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this path sets RESULT_OK with data; leaving by back returns no length,
                // width or note.
                Intent data = new Intent();
                // Blank input comes back as an empty string, not null.
                data.putExtra("length", etLength.getText().toString().trim());
                data.putExtra("width", etWidth.getText().toString().trim());
                data.putExtra("note", etNote.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
