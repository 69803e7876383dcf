package pk.com.lorvovan.lorvovan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import pk.com.lorvovan.lorvovan.useropinions.UserOpinionActivity;

public class EmailVerificationActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verification);

        mAuth = FirebaseAuth.getInstance();

        // Without a data URI there is no link to check, so the screen closes straight away.
        if (getIntent().getData() != null) {
            // The link carries the action code in its oobCode parameter.
            String actionCode = getIntent().getData().getQueryParameter("oobCode");
            handleEmailVerificationLink(actionCode);
        } else {
            Toast.makeText(this, "Invalid verification link", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void handleEmailVerificationLink(String actionCode) {
        // A valid code is then applied, which verifies the address. The listener is scoped to this
        // activity and is removed if the activity stops before both complete. Both outcomes end in
        // finish(), so this screen never stays open.
        mAuth.checkActionCode(actionCode).onSuccessTask(result -> mAuth.applyActionCode(actionCode))
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // Handle successful email verification
                    Toast.makeText(EmailVerificationActivity.this, "Email Verified!", Toast.LENGTH_SHORT).show();
                    // On success this activity is replaced by UserOpinionActivity.
                    startActivity(new Intent(EmailVerificationActivity.this, UserOpinionActivity.class));
                    finish();
                } else {
                    Log.e("EmailVerification", "Invalid link", task.getException());
                    Toast.makeText(EmailVerificationActivity.this, "Invalid verification link", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }
}
