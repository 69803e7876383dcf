/*
 * Shows a feedback form in a dialog and emails what the user typed. The send button calls
 * validateInput, which checks all three fields and puts an error on each one that fails. Only when
 * every field passes does it start a background thread that runs sendEmail and close the dialog.
 * sendEmail reads the EditText fields that onCreateDialog looked up, builds a plain-text message
 * and hands it to GMailSender. Any exception while sending is logged, and the user is not told.
 */
package pk.com.lorvovan.lorvovan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import java.util.Locale;

import pk.com.lorvovan.lorvovan.email.GMailSender;

public class FeedbackDialog extends DialogFragment {

    /**
     * Set in onCreateDialog and read later by both validateInput and sendEmail, so neither may run
     * before the dialog is created.
     */
    private EditText mUserName;
    private EditText mEmail;
    private EditText mBody;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.feedback, null, false);
        mUserName = dialogView.findViewById(R.id.userNameEditText);
        mEmail = dialogView.findViewById(R.id.emailEditText);
        mBody = dialogView.findViewById(R.id.bodyEditText);

        Button buttonSend = dialogView.findViewById(R.id.sendButton);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failed check leaves the dialog open with error markers shown, so the user can
                // correct the fields and tap again.
                if (validateInput()){
                    // Sending mail uses the network, which Android does not allow on the main
                    // thread.
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sendEmail();
                        }
                    });
                    t.start();

                    // The dialog closes right after the thread starts, without waiting for the
                    // send to finish or fail.
                    FeedbackDialog.this.dismiss();
                }
            }
        });
        builder.setView(dialogView);
        return builder.create();
    }

    private boolean validateInput(){
        // Each check runs even after an earlier one fails, so every bad field shows its error at
        // the same time.
        boolean isValid = true;

        if (mUserName.getText().toString().length() == 0){
            mUserName.setError("Username is required!");
            isValid = false;
        }

        if (mEmail.getText().toString().length() == 0){
            mEmail.setError("Email is required!");
            isValid = false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(mEmail.getText().toString()).matches()){
            mEmail.setError("Enter a valid email address!");
            isValid = false;
        }

        if (mBody.getText().toString().length() == 0){
            mBody.setError("Feedback is required!");
            isValid = false;
        }

        return isValid;
    }

    private void sendEmail(){
        String userName = mUserName.getText().toString();
        String email = mEmail.getText().toString();
        String body = mBody.getText().toString();

        StringBuilder msg = new StringBuilder();
        // For name Ann, the result is a heading line, a blank line, and then the lines "Name :
        // Ann", "Email : …" and "Message : …", each ending in a newline.
        msg.append("You have new contact query:\n\n")
                .append(String.format(Locale.getDefault(),"Name : %s\n", userName))
                .append(String.format(Locale.getDefault(),"Email : %s\n", email))
                .append(String.format(Locale.getDefault(),"Message : %s\n", body));

        try {
            GMailSender sender = new GMailSender("app@phonestore.example", "YOUR_MAIL_PASSWORD");
            sender.sendMail("Feedback From App",
                    msg.toString(),
                    "app@phonestore.example",
                    "feedback@phonestore.example");
        } catch (Exception e){
            // Failures go only to the log under the tag SendMail, because by now the dialog is
            // already gone.
            Log.e("SendMail", e.getMessage(), e);
        }
    }
}
