// Stand-in for Places (play-services-places, not served; plain stand-in): the user types a place name and
// address; OK returns them as RESULT_OK extras.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class PlacePickerActivity extends Activity {

    public static final String EXTRA_NAME = "place_name";
    public static final String EXTRA_ADDRESS = "place_address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        EditText nameEditText = new EditText(this);
        nameEditText.setHint("Name");
        layout.addView(nameEditText);

        EditText addressEditText = new EditText(this);
        addressEditText.setHint("Address");
        layout.addView(addressEditText);

        Button okButton = new Button(this);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra(EXTRA_NAME, nameEditText.getText().toString());
            data.putExtra(EXTRA_ADDRESS, addressEditText.getText().toString());
            // Unlike the Places picker, whose result is read back with PlacePicker.getPlace, this
            // result is only these two string extras, and either may be an empty string.
            setResult(RESULT_OK, data);
            finish();
        });
        layout.addView(okButton);

        setContentView(layout);
    }
}
