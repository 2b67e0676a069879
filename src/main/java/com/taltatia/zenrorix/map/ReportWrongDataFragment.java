/*
 * Dialog that shows a store's logo, address, opening hours and phone number, lets the user pick a
 * reason and type a suggestion, and sends the report by e-mail. newInstance keeps a
 * StoreInformation in a field, wrapping a Store in StoreInformationOfStore. onCreate injects
 * Picasso, which onCreateView then needs to load the logo. The report button builds a subject and
 * an HTML body from the store data plus the current spinner and text values, then opens a mail
 * chooser. The dialog dismisses itself on pause, on cancel and after sending.
 */
package com.taltatia.zenrorix.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.network.stores.Store;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * Dialog fragment for reporting wrong data of a store by e-mail.
 */
public class ReportWrongDataFragment extends DialogFragment {

	/**
	 * Read-only store data that fills the dialog and the e-mail; a Store is adapted to it by
	 * StoreInformationOfStore.
	 */
	public interface StoreInformation {
		long getId();

		String getTitle();

		String getAddress();

		String getLargeLogoUrl();

		String getPublisherName();

		String getPrettyDistance();

		String getOpeningHours();

		String getTelNumber();
	}

	@BindView(R.id.reportWrongStoresPublisherIconImageView)
	ImageView publisherIconImageView;

	@BindView(R.id.reportWrongStoresAddressTextView)
	TextView addressTextView;

	@BindView(R.id.reportWrongStoresOpeningHoursTextView)
	TextView openingHoursTextView;

	@BindView(R.id.reportWrongStoresPhoneTextView)
	TextView phoneTextView;

	@BindView(R.id.reportWrongStoresReasonSpinner)
	Spinner reasonSpinner;

	@BindView(R.id.reportWrongStoresSuggestionEditText)
	EditText suggestionEditText;

	@BindView(R.id.reportWrongStoresCancelButton)
	Button cancelButton;

	@BindView(R.id.reportWrongStoresReportButton)
	Button reportButton;

	@Inject
	Picasso picasso;

	/**
	 * Set only by newInstance and not written to the arguments bundle. It must be present before
	 * onCreateView and sendMail, which dereference it.
	 */
	private StoreInformation storeInformation;

	/**
	 * Creates and returns new instance of this fragment with given arguments.
	 *
	 * @return created fragment
	 */
	public static ReportWrongDataFragment newInstance(StoreInformation storeInformation) {
		final ReportWrongDataFragment fragment = new ReportWrongDataFragment();
		fragment.storeInformation = storeInformation;

		return fragment;
	}

	/**
	 * Creates the dialog for a store of the store detail screen.
	 *
	 * @return created fragment
	 */
	public static ReportWrongDataFragment newInstance(Store store) {
		// Overload for the store detail screen: it adapts the Store and delegates, so both paths
		// end in the same field assignment.
		return newInstance(new StoreInformationOfStore(store));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Picasso must be injected here, before onCreateView calls picasso.load.
		AppDependencyInjection.getComponent(getActivity()).inject(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Dismissing on every pause closes the dialog whenever the host leaves the foreground,
		// including when the mail chooser opens.
		dismiss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getDialog() is null when the fragment is not shown as a dialog; in that case the title
		// is simply skipped.
		if (getDialog() != null) {
			getDialog().setTitle(R.string.wrongStoreHeader);
		}

		final ScrollView rootScrollView = (ScrollView) inflater.inflate(R.layout.fragment_report_wrong_store_data, container, false);
		ButterKnife.bind(this, rootScrollView);

		picasso.load(storeInformation.getLargeLogoUrl()).into(publisherIconImageView);

		addressTextView.setText(storeInformation.getAddress());
		// A null or empty value shows the placeholder text. Otherwise each literal "<br/>" becomes
		// a newline, so "Mo-Fr 9-18<br/>Sa 9-14" shows as two lines. Variants such as "<br>" or
		// "<br />" are left unchanged.
		if (TextUtils.isEmpty(storeInformation.getOpeningHours())) {
			openingHoursTextView.setText(getResources().getString(R.string.noOpeningHours));
		} else {
			openingHoursTextView.setText(storeInformation.getOpeningHours().replace("<br/>", "\n"));
		}

		if (TextUtils.isEmpty(storeInformation.getTelNumber())) {
			phoneTextView.setText(getString(R.string.noPhoneNumber));
		} else {
			phoneTextView.setText(storeInformation.getTelNumber());
		}

		// Reasons come from a string-array resource, and the same item layout is used for both the
		// closed spinner and its drop-down list.
		final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.report_wrong_store_data_reasons, R.layout.simple_spinner_dropdown_item);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		reasonSpinner.setAdapter(adapter);

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		reportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMail();
			}
		});

		return rootScrollView;
	}

	private void sendMail() {
		final Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/html");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.storefeedback_to)});

		// The subject is title, " - ", then the currently selected reason, e.g. "Corner Market -
		// Closed".
		String text = storeInformation.getTitle() + " - " + reasonSpinner.getSelectedItem().toString();
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, text);

		emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(buildText()));
		startActivity(Intent.createChooser(emailIntent, getString(R.string.suggest_title)));
		// Dismissed right after the chooser starts, whether or not the user actually sends the
		// mail.
		dismiss();
	}

	/**
	 * Builds six blocks: a bold feedback heading, then title and address, the bold problem heading
	 * with the selected reason, the bold suggestion heading with the typed text, the store id
	 * line, and the sent-by footer. Each bold heading is followed by newLineSymbol, and blocks are
	 * separated by two of them. The result is passed through Html.fromHtml in sendMail, and the
	 * user's suggestion is appended into the HTML as typed.
	 */
	private String buildText() {
		StringBuilder builder = new StringBuilder();
		builder
			.append("<b>")
			.append(getString(R.string.feedback_store))
			.append(getString(R.string.newLineSymbol))
			.append("</b>")
			.append(getString(R.string.newLineSymbol))
			.append(storeInformation.getTitle())
			.append(getString(R.string.newLineSymbol))
			.append(storeInformation.getAddress())
			.append(getString(R.string.newLineSymbol))
			.append(getString(R.string.newLineSymbol))
			.append("<b>")
			.append(getString(R.string.store_feedback_problem))
			.append(getString(R.string.newLineSymbol))
			.append("</b>")
			.append(reasonSpinner.getSelectedItem().toString())
			.append(getString(R.string.newLineSymbol))
			.append(getString(R.string.newLineSymbol))
			.append("<b>")
			.append(getString(R.string.store_feedback_suggest))
			.append(getString(R.string.newLineSymbol))
			.append("</b>")
			.append(suggestionEditText.getText())
			.append(getString(R.string.newLineSymbol))
			.append(getString(R.string.newLineSymbol))
			.append(getString(R.string.wrongStoreIDText))
			.append(" ")
			.append(storeInformation.getId())
			.append(getString(R.string.newLineSymbol))
			.append(getString(R.string.newLineSymbol))
			.append(getString(R.string.feedback_store_send_by_android))
			.append(getString(R.string.newLineSymbol));

		return builder.toString();
	}

}
