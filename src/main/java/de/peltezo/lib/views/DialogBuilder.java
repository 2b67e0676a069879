/*
 * Builds the survey invitation dialog from a SampleConfiguration and acts as the click listener
 * for its three buttons. createAlertDialog needs an instance from create(), because it uses the
 * stored Context, and it keeps the config and dialog in fields that onClick reads later. Each
 * click becomes a measure point of the matching type, sent through PeltezoService. The participate
 * button also opens the survey URL in a browser, and every click ends by dismissing the dialog.
 */
package de.peltezo.lib.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import de.peltezo.lib.MeasurePointType;
import de.peltezo.lib.R;
import de.peltezo.lib.model.MeasurePoint;
import de.peltezo.lib.model.SampleConfiguration;
import de.peltezo.lib.services.PeltezoService;
import de.peltezo.lib.utils.IRLogger;

public class DialogBuilder implements View.OnClickListener {

	private Context context;
	private Dialog dialog;
	
	private PeltezoService peltezoService;

    private SampleConfiguration config;

    private static final String TAG = DialogBuilder.class.getCanonicalName();


	/**
	 * Leaves context and service unset; createAlertDialog needs the Context that only create()
	 * supplies.
	 */
	public DialogBuilder() {

    }

	private DialogBuilder(Context context, PeltezoService service) {
		this.context = context;
		this.peltezoService = service;
	}

	public static DialogBuilder create(Context context,PeltezoService service) {
		return new DialogBuilder(context, service);
	}

	public Dialog createAlertDialog(SampleConfiguration sampleConfiguration) {
        this.config = sampleConfiguration;
        this.dialog = new Dialog(this.context);
		// Not cancelable, so back or an outside tap cannot close it; only the dismiss in onClick
		// closes it.
		this.dialog.setCancelable(false);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		this.dialog.setContentView(this.buildView(sampleConfiguration));

		return this.dialog;
	}

	protected View buildView(SampleConfiguration config) {
		LayoutInflater inflater = (LayoutInflater) context
		          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the dialog uses it as its whole content view.
		View current = inflater.inflate(R.layout.invitation_dialog, null);
		
		TextView invitationTitleText = (TextView)current.findViewById(R.id.invitationTitle);
		invitationTitleText.setText(config.getInvitationTitle());
		
		TextView invitationText = (TextView)current.findViewById(R.id.invitationText);
		invitationText.setText(config.getInvitationText());

		Button participateButton = (Button)current.findViewById(R.id.participateButton);
		participateButton.setText(config.getParticipateButtonText());
		participateButton.setOnClickListener(this);
		
		Button doNotParticipateButton = (Button)current.findViewById(R.id.doNotParticipateButton);
		doNotParticipateButton.setText(config.getDoNotParticipateButtonText());
		doNotParticipateButton.setOnClickListener(this);
		
		Button neverParticipateButton = (Button)current.findViewById(R.id.neverParticipateButton);
		// ORs the underline into the existing paint flags instead of replacing them, so the other
		// text flags are kept.
		neverParticipateButton.setPaintFlags(neverParticipateButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		neverParticipateButton.setText(config.getOptOutButtonText());
		neverParticipateButton.setOnClickListener(this);		

		return current;
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; a view with any other id produces no measure point and only
		// dismisses the dialog.
		int id = v.getId();

        try {
            MeasurePoint point = null;

            if (id == R.id.neverParticipateButton) {
                // user doesn't want to participate in the inquiry

                 point = MeasurePoint.createByType(MeasurePointType.OPT_OUT, this.context);

            } else if (id == R.id.doNotParticipateButton) {

                point = MeasurePoint.createByType(MeasurePointType.DOES_NOT_PARTICIPATE, this.context);

            } else if (id == R.id.participateButton ) {


                // The point is sent only after startActivity returns; if no activity can handle
                // the URL, the exception skips the send.
                point = MeasurePoint.createByType(MeasurePointType.PARTICIPATE, this.context);

                String url = this.config.getSurveyUrl();
                IRLogger.LogDebugMessage(TAG, "Opening url: " + url);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(browserIntent);

            }

            // Null only when the id matched none of the three buttons.
            if(point != null) {
                peltezoService.sendMeasurePoint(point);
            }
        } catch (Exception e) {

            IRLogger.LogErrorMessage(TAG, e.getMessage());

        } finally {

            // Runs after success or failure, so the dialog closes even when opening the URL or
            // sending throws; dialog is null if createAlertDialog never ran.
            if(dialog != null) {
                dialog.dismiss();
            }
        }



	}
}
