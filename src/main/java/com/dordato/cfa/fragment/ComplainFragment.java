/*
 * Runs a complaint-entry form. It finds and localizes the views, fills spinners from string arrays
 * and from DAO lookups, takes photos from the camera or the gallery, records a GPS fix, and
 * exposes the entered values through getters that map spinner positions back to server ids. Setup
 * happens in onActivityCreated, which reads the edit flag, the download flag and the UploadVo from
 * the ComplainActivity cast in onAttach. Each database-backed spinner is paired with a list of
 * value objects whose index 0 normally holds a localized placeholder, and the getters index those
 * lists by spinner position, so a list and its adapter must be reloaded together. In edit mode the
 * form shows the stored UploadVo read-only; otherwise it is prefilled from shared preferences or
 * from the saved instance state.
 */
package com.dordato.cfa.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordato.cfa.R;
import com.dordato.cfa.activity.ComplainActivity;
import com.dordato.cfa.common.Constants;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.common.LocationListener;
import com.dordato.cfa.common.UserLocation;
import com.dordato.cfa.dao.ComplainRelatedToDao;
import com.dordato.cfa.dao.ComplainTypeDao;
import com.dordato.cfa.dao.NagarPalikaDao;
import com.dordato.cfa.dao.WardNumberDao;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.io.FileIO;
import com.dordato.cfa.io.ImageLoader;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.AppSetting;
import com.dordato.cfa.util.CommonUtil;
import com.dordato.cfa.vo.ComplainRelatedToVo;
import com.dordato.cfa.vo.ComplainTypeVo;
import com.dordato.cfa.vo.NagarPalikaVo;
import com.dordato.cfa.vo.UploadVo;
import com.dordato.cfa.vo.WardNumberVo;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Receives location fixes through LocationListener and simple-dialog button callbacks through
 * ISimpleDialogListener. The listener, adapter and runnable objects built with this fragment reach
 * its private state through the static accessors below.
 */
public class ComplainFragment extends Fragment implements LocationListener,
		ISimpleDialogListener {
	private static final String LOG_TAG = ComplainFragment.class
			.getSimpleName();
	private ScrollView scrollView = null;
	private TextView nameLabel = null, addressLabel = null, wardLabel = null,
			genderLabel = null, complainTypeLabel = null,
			complainRelatedToLabel = null, complainDetailsLabel = null,
			nagarPalikaLabel = null, problemSinceLabel = null,
			photoLabel = null, locationText = null;

	private EditText firstNameInput = null, middleNameInput = null,
			lastNameInput = null, locationAddressInput = null,
			complainDetailsInput = null;

	private Spinner wardNumberSpinner = null, genderSpinner = null,
			complainTypeSpinner = null, complainRelatedToSpinner = null,
			nagarPalikaSpinner = null, problemDaysSpinner = null,
			problemMonthsSpinner = null, problemYearsSpinner = null;

	/**
	 * Adapters for the four database-backed spinners. Each is replaced whenever its option list is
	 * reloaded, and the type and ward adapters are handed out through static getters.
	 */
	private ArrayAdapter<String> complainRelatedToAdapter = null;
	private ArrayAdapter<String> complainTypeAdapter = null;
	private ArrayAdapter<String> nagarPalikaAdapter = null;
	private ArrayAdapter<String> wardNumberAdapter = null;
	/**
	 * Holds only the adapter from the latest bindSpinner call and is overwritten by each call.
	 */
	private ArrayAdapter<String> spinnerAdapter = null;
	private ImageView firstPhotoView = null, secondPhotoView = null;
	private ProgressBar locationProgress = null;
	private Button submitButton = null, resetButton = null, locationButton = null;
	/**
	 * The host cast in onAttach. It supplies edit mode, the download flag and the UploadVo that
	 * onActivityCreated reads.
	 */
	private ComplainActivity activity = null;
	/**
	 * Value lists parallel to the spinner items: spinner position n is element n here, including
	 * any placeholder at 0. The server-id getters depend on this alignment.
	 */
	private ArrayList<ComplainRelatedToVo> complainRelatedToList = null;
	private ArrayList<ComplainTypeVo> complainTypeList = null;
	private ArrayList<NagarPalikaVo> nagarPalikaList = null;
	private ArrayList<WardNumberVo> wardNumberList = null;
	/**
	 * Last known selected positions. They are written to and read from the saved state, and in
	 * non-edit mode bindAdapters uses the related-to and nagarpalika positions to decide which
	 * type and ward lists to load. As int fields they start at 0, the placeholder position on a
	 * fresh form.
	 */
	private int complainRelatedToIndex, complainTypeIndex, nagarPalikaIndex,
			wardNumberIndex;
	/**
	 * When true the whole form is disabled, the button row is hidden, and selections come from the
	 * stored UploadVo.
	 */
	private boolean editMode = false;
	/**
	 * The four database-backed adapters are bound only when this is true, and resetAllConstrols
	 * touches those spinners only then.
	 */
	private boolean dataDownloaded = false;
	private UploadVo uploadVo = null;
	/**
	 * Set from outside through setUserLocation. Its listeners are disabled after the first fix and
	 * again in onDestroy.
	 */
	private UserLocation userLocation = null;
	private ImageLoader imageLoader = null;
	private LinearLayout complainTypeLayout = null, buttonsLayout = null;

	/**
	 * Out-value of the load*Options methods: each resets it to -1 and stores the position of the
	 * matching stored value, and bindSpinner then applies it as the selection.
	 */
	private int defaultSelectionIndex = -1;
	/**
	 * Target URI handed to the camera. capturedImagePath keeps the same file's path so the result
	 * handler can find it.
	 */
	private Uri capturedImageUri = null;
	/**
	 * Which photo slot the next camera or gallery result fills: 1 is the first, 2 the second, -1
	 * none. It is reset after every activity result.
	 */
	private int photoFor = -1;
	/**
	 * Kept in the saved state, so a result that arrives after the fragment is recreated still
	 * finds the captured file.
	 */
	private String capturedImagePath = null;
	/**
	 * Paths currently shown in the two photo views. They are null when no photo is attached.
	 */
	private String firstPhotoPath = null;
	private String secondPhotoPath = null;

	/**
	 * Static accessors like this one let classes constructed with this fragment read or set its
	 * private fields.
	 */
	public static ArrayList<ComplainRelatedToVo> getComplainRelatedToList(
			ComplainFragment fragment) {
		return fragment.complainRelatedToList;
	}

	public static ArrayList<NagarPalikaVo> getNagarPalikaList(ComplainFragment fragment) {
		return fragment.nagarPalikaList;
	}

	public static ArrayAdapter getComplainTypeAdapter(ComplainFragment fragment) {
		return fragment.complainTypeAdapter;
	}

	public static ArrayAdapter getWardNumberAdapter(ComplainFragment fragment) {
		return fragment.wardNumberAdapter;
	}

	public static ComplainActivity getComplainActivity(ComplainFragment fragment) {
		return fragment.activity;
	}

	/**
	 * Stores the location helper so onLocationUpdated and onDestroy can switch its listeners off.
	 */
	public static void setUserLocation(ComplainFragment fragment,
			UserLocation userLocation) {
		fragment.userLocation = userLocation;
	}

	public static UserLocation getUserLocation(ComplainFragment fragment) {
		return fragment.userLocation;
	}

	public static Spinner getWardNumberSpinner(ComplainFragment fragment) {
		return fragment.wardNumberSpinner;
	}

	public static Spinner getGenderSpinner(ComplainFragment fragment) {
		return fragment.genderSpinner;
	}

	public static LinearLayout getComplainTypeLayout(ComplainFragment fragment) {
		return fragment.complainTypeLayout;
	}

	public static Spinner getComplainTypeSpinner(ComplainFragment fragment) {
		return fragment.complainTypeSpinner;
	}

	public static Spinner getComplainRelatedToSpinner(ComplainFragment fragment) {
		return fragment.complainRelatedToSpinner;
	}

	public static Spinner getNagarPalikaSpinner(ComplainFragment fragment) {
		return fragment.nagarPalikaSpinner;
	}

	public static Button getLocationButton(ComplainFragment fragment) {
		return fragment.locationButton;
	}

	public static ProgressBar getLocationProgress(ComplainFragment fragment) {
		return fragment.locationProgress;
	}

	/**
	 * Chooses the slot filled by the next image result. Values other than 1 or 2 leave both photo
	 * paths unchanged.
	 */
	public static void setPhotoFor(ComplainFragment fragment, int photoFor) {
		fragment.photoFor = photoFor;
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast ties the fragment to ComplainActivity; any other host throws ClassCastException
		// here.
		this.activity = (ComplainActivity) activity;
		CustomLogHandler.printDebuglog(LOG_TAG,
				"=================onAttach is called================");
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates without attaching to the container. The view fields stay null until
		// onActivityCreated looks them up.
		return inflater.inflate(R.layout.fragment_complain, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * The keys written here must match the ones read in onActivityCreated.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("m_etFirstName", firstNameInput.getText()
				.toString());
		outState.putString("m_etMiddleName", middleNameInput.getText()
				.toString());
		outState.putString("m_etLastName", lastNameInput.getText().toString());
		outState.putString("m_etComplainDetails", complainDetailsInput
				.getText().toString());
		outState.putString("m_etComplainLocationAddress",
				locationAddressInput.getText().toString());
		outState.putString("m_tvLocation", locationText.getText().toString());
		outState.putInt("m_photoFor", photoFor);
		outState.putString("m_capturedImagePath", capturedImagePath);
		outState.putString("mFirstPhotoPath", firstPhotoPath);
		outState.putString("mSecondPhotoPath", secondPhotoPath);

		// Spinner positions are refreshed only when the spinners exist; otherwise the previously
		// held index values are saved unchanged.
		if (complainRelatedToSpinner != null) {
			complainRelatedToIndex = complainRelatedToSpinner
					.getSelectedItemPosition();
		}
		if (complainTypeSpinner != null) {
			complainTypeIndex = complainTypeSpinner.getSelectedItemPosition();
		}
		if (nagarPalikaSpinner != null) {
			nagarPalikaIndex = nagarPalikaSpinner.getSelectedItemPosition();
		}
		if (wardNumberSpinner != null) {
			wardNumberIndex = wardNumberSpinner.getSelectedItemPosition();
		}

		outState.putInt("m_complainRelatedSelectedIndex",
				complainRelatedToIndex);
		outState.putInt("m_complainTypeSelectedIndex", complainTypeIndex);
		outState.putInt("m_nagarpalikaSelectedIndex", nagarPalikaIndex);
		outState.putInt("m_wardNumberSelectedIndex", wardNumberIndex);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The whole setup runs in one try block catching Throwable, so a failure is only logged
		// and every step after it is skipped.
		try {
			editMode = activity.isEdit();
			dataDownloaded = activity.isDataDownloaded();
			imageLoader = new ImageLoader();
			uploadVo = activity.getUploadVo();

			View view = this.getView();
			scrollView = (ScrollView) view.findViewById(R.id.scrollview);
			// Lets the scroll view itself take focus before its child inputs.
			scrollView
					.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
			scrollView.setFocusable(true);
			scrollView.setFocusableInTouchMode(true);

			scrollView.setOnTouchListener(new ComplainFocusTouchListener(this));
			nameLabel = (TextView) view.findViewById(R.id.fc_tv_name);
			firstNameInput = (EditText) view
					.findViewById(R.id.fc_et_first_name);
			middleNameInput = (EditText) view
					.findViewById(R.id.fc_et_middle_name);
			lastNameInput = (EditText) view.findViewById(R.id.fc_et_last_name);
			addressLabel = (TextView) view.findViewById(R.id.fc_tv_address);
			locationAddressInput = (EditText) view
					.findViewById(R.id.fc_et_address);
			wardLabel = (TextView) view.findViewById(R.id.fc_tv_ward_number);
			wardNumberSpinner = (Spinner) view
					.findViewById(R.id.fc_spn_ward_number);
			genderLabel = (TextView) view.findViewById(R.id.fc_tv_gender);
			genderSpinner = (Spinner) view.findViewById(R.id.fc_spn_gender);
			complainRelatedToLabel = (TextView) view
					.findViewById(R.id.fc_tv_complain_related_to);
			complainRelatedToSpinner = (Spinner) view
					.findViewById(R.id.fc_spn_complain_related_to);
			nagarPalikaLabel = (TextView) view
					.findViewById(R.id.fc_tv_nagarpalika);
			nagarPalikaSpinner = (Spinner) view
					.findViewById(R.id.fc_spn_nagarpalika);
			complainTypeLayout = (LinearLayout) view
					.findViewById(R.id.layoutComplainType);
			complainTypeLabel = (TextView) view
					.findViewById(R.id.fc_tv_complain_type);
			complainTypeSpinner = (Spinner) view
					.findViewById(R.id.fc_spn_complain_type);
			complainDetailsLabel = (TextView) view
					.findViewById(R.id.fc_tv_complain_details);
			complainDetailsInput = (EditText) view
					.findViewById(R.id.fc_et_complain_details);
			photoLabel = (TextView) view.findViewById(R.id.fc_tv_photo);
			firstPhotoView = (ImageView) view
					.findViewById(R.id.fc_iv_first_photo);
			secondPhotoView = (ImageView) view
					.findViewById(R.id.fc_iv_second_photo);

			locationButton = (Button) view.findViewById(R.id.fc_btn_location);
			locationText = (TextView) view.findViewById(R.id.fc_tv_location);
			locationProgress = (ProgressBar) view
					.findViewById(R.id.fc_pb_location_progress);

			problemSinceLabel = (TextView) view
					.findViewById(R.id.fc_tv_problem_since);
			problemDaysSpinner = (Spinner) view
					.findViewById(R.id.fc_spn_day_selection);
			problemMonthsSpinner = (Spinner) view
					.findViewById(R.id.fc_spn_month_selection);
			problemYearsSpinner = (Spinner) view
					.findViewById(R.id.fc_spn_year_selection);
			buttonsLayout = (LinearLayout) view
					.findViewById(R.id.fc_layout_buttons);
			submitButton = (Button) view.findViewById(R.id.fc_btn_submit);
			resetButton = (Button) view.findViewById(R.id.fc_btn_reset);

			// Stays hidden until bindAdapters finds complaint types for the selected related-to
			// entry.
			complainTypeLayout.setVisibility(View.GONE);

			// Apply the Font for Labels
			CommonUtil.applyGujaratiFontForKey(nameLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(complainRelatedToLabel,
					getActivity());
			CommonUtil.applyGujaratiFontForKey(problemSinceLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(wardLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(addressLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(genderLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(complainTypeLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(photoLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(locationButton, getActivity());
			CommonUtil.applyGujaratiFontForKey(complainDetailsLabel,
					getActivity());
			CommonUtil.applyGujaratiFontForKey(nagarPalikaLabel, getActivity());
			CommonUtil.applyGujaratiFontForKey(submitButton, getActivity());
			CommonUtil.applyGujaratiFontForKey(resetButton, getActivity());

			// Apply the Font for The User Input
			CommonUtil.applyGujaratiFontForValue(firstNameInput, getActivity());
			CommonUtil.applyGujaratiFontForValue(lastNameInput, getActivity());
			CommonUtil.applyGujaratiFontForValue(middleNameInput, getActivity());
			CommonUtil.applyGujaratiFontForValue(complainDetailsInput,
					getActivity());
			CommonUtil.applyGujaratiFontForValue(locationAddressInput,
					getActivity());
			CommonUtil.applyGujaratiFontForValue(locationText, getActivity());

			// Text comes from getStringValueBasedOnLangSelected, so labels and hints follow the
			// saved language choice.
			nameLabel.setText(CommonUtil.getStringValueBasedOnLangSelected(
					getActivity(), R.string.labelName));
			firstNameInput.setHint(CommonUtil.getStringValueBasedOnLangSelected(
					getActivity(), R.string.first_name));
			middleNameInput.setHint(CommonUtil
					.getStringValueBasedOnLangSelected(getActivity(),
							R.string.middle_name));
			lastNameInput.setHint(CommonUtil.getStringValueBasedOnLangSelected(
					getActivity(), R.string.last_name));

			genderLabel.setText(CommonUtil.getStringValueBasedOnLangSelected(
					getActivity(), R.string.gender));
			complainRelatedToLabel
					.setText(CommonUtil.getStringValueBasedOnLangSelected(
							getActivity(), R.string.complain_related_to));
			complainTypeLabel
					.setText(CommonUtil.getStringValueBasedOnLangSelected(
							getActivity(), R.string.complain_type));
			complainDetailsLabel
					.setText(CommonUtil.getStringValueBasedOnLangSelected(
							getActivity(),
							R.string.complain_details_optional_tag));
			nagarPalikaLabel
					.setText(CommonUtil.getStringValueBasedOnLangSelected(
							getActivity(), R.string.nagarpalika));
			wardLabel.setText(CommonUtil.getStringValueBasedOnLangSelected(
					getActivity(), R.string.ward_no));
			addressLabel.setText(CommonUtil.getStringValueBasedOnLangSelected(
					getActivity(), R.string.address_optional_tag));
			problemSinceLabel
					.setText(CommonUtil.getStringValueBasedOnLangSelected(
							getActivity(), R.string.problem_since_optional_tag));
			locationButton.setText(CommonUtil
					.getStringValueBasedOnLangSelected(getActivity(),
							R.string.titleAddLocation));
			photoLabel.setText(CommonUtil.getStringValueBasedOnLangSelected(
					getActivity(), R.string.attach_photos_optional_tag));
			submitButton.setText(CommonUtil.getStringValueBasedOnLangSelected(
					getActivity(), R.string.labelSubmit));
			resetButton.setText(CommonUtil.getStringValueBasedOnLangSelected(
					getActivity(), R.string.labelReset));

			firstPhotoView.setOnClickListener(new ComplainFirstPhotoClickListener(
					this));

			secondPhotoView.setOnClickListener(new ComplainSecondPhotoClickListener(
					this));

			submitButton.setOnClickListener(new ComplainSyncClickListener(this));
			resetButton.setOnClickListener(new ComplainSaveClickListener(this));

			locationButton
					.setOnClickListener(new ComplainLocationClickListener(this));

			// Restores the values written in onSaveInstanceState. The spinner indexes only fill
			// the index fields here and are consumed later by bindAdapters.
			if (savedInstanceState != null) {
				firstNameInput.setText(savedInstanceState
						.getString("m_etFirstName"));
				middleNameInput.setText(savedInstanceState
						.getString("m_etMiddleName"));
				lastNameInput.setText(savedInstanceState
						.getString("m_etLastName"));

				complainDetailsInput.setText(savedInstanceState
						.getString("m_etComplainDetails"));
				locationAddressInput.setText(savedInstanceState
						.getString("m_etComplainLocationAddress"));
				locationText.setText(savedInstanceState
						.getString("m_tvLocation"));

				photoFor = savedInstanceState.getInt("m_photoFor");
				// CameraProcess
				capturedImagePath = savedInstanceState
						.getString("m_capturedImagePath");
				firstPhotoPath = savedInstanceState
						.getString("mFirstPhotoPath");
				secondPhotoPath = savedInstanceState
						.getString("mSecondPhotoPath");

				complainRelatedToIndex = savedInstanceState
						.getInt("m_complainRelatedSelectedIndex");
				complainTypeIndex = savedInstanceState
						.getInt("m_complainTypeSelectedIndex");
				nagarPalikaIndex = savedInstanceState
						.getInt("m_nagarpalikaSelectedIndex");
				wardNumberIndex = savedInstanceState
						.getInt("m_wardNumberSelectedIndex");

			} else {
				// On a first creation the photo paths come from the UploadVo, when one exists.
				if (uploadVo != null) {
					firstPhotoPath = uploadVo.getFirstPhotoPath();
					secondPhotoPath = uploadVo.getSecondPhotoPath();
				}

			}
			CustomLogHandler.printDebuglog(LOG_TAG, "====InitViews======");
			// Both views are always redrawn from their paths, with the placeholder drawable passed
			// for the empty case.
			imageLoader.displayImage(firstPhotoPath, firstPhotoView,
					R.drawable.room_placeholder);
			imageLoader.displayImage(secondPhotoPath, secondPhotoView,
					R.drawable.room_placeholder);
			CustomLogHandler.printDebuglog(LOG_TAG, "===is Edit====="
					+ editMode);

			// Bind Spinners
			bindSpinner(genderSpinner, loadGenderOptions());
			bindSpinner(problemDaysSpinner, loadProblemDaysOptions());
			bindSpinner(problemMonthsSpinner, loadProblemMonthsOptions());
			bindSpinner(problemYearsSpinner, loadProblemYearsOptions());

			// Edit mode shows a saved complaint read-only: every input, both photos, the location
			// button and the action buttons are disabled, and the button row is hidden.
			if (editMode) {
				firstNameInput.setEnabled(false);
				middleNameInput.setEnabled(false);
				complainRelatedToSpinner.setEnabled(false);
				complainDetailsInput.setEnabled(false);
				lastNameInput.setEnabled(false);
				complainTypeSpinner.setEnabled(false);
				locationAddressInput.setEnabled(false);
				firstPhotoView.setEnabled(false);
				secondPhotoView.setEnabled(false);
				locationButton.setEnabled(false);
				wardNumberSpinner.setEnabled(false);
				nagarPalikaSpinner.setEnabled(false);
				genderSpinner.setEnabled(false);
				problemDaysSpinner.setEnabled(false);
				problemMonthsSpinner.setEnabled(false);
				problemYearsSpinner.setEnabled(false);
				resetButton.setEnabled(false);
				submitButton.setEnabled(false);

				buttonsLayout.setVisibility(View.GONE);
			} else {
				firstNameInput.setEnabled(true);
				lastNameInput.setEnabled(true);
				locationAddressInput.setEnabled(true);
				middleNameInput.setEnabled(true);
				complainRelatedToSpinner.setEnabled(true);
				complainDetailsInput.setEnabled(true);
				nagarPalikaSpinner.setEnabled(true);
				wardNumberSpinner.setEnabled(true);
				genderSpinner.setEnabled(true);
				complainTypeSpinner.setEnabled(true);
				firstPhotoView.setEnabled(true);
				secondPhotoView.setEnabled(true);
				locationButton.setEnabled(true);
				problemDaysSpinner.setEnabled(true);
				problemMonthsSpinner.setEnabled(true);
				problemYearsSpinner.setEnabled(true);
				resetButton.setEnabled(true);
				submitButton.setEnabled(true);
				buttonsLayout.setVisibility(View.VISIBLE);

			}

			CustomLogHandler.printDebuglog(LOG_TAG, "======mIsDataDownloaded===="
					+ dataDownloaded);
			// Without downloaded data the related-to, type, nagarpalika and ward spinners get no
			// adapter at all.
			if (dataDownloaded) {
				bindAdapters();

			}
			// In edit mode the stored UploadVo text replaces any restored text. On a fresh
			// non-edit form the names come from shared preferences, and after recreation the
			// restored text is left as is.
			if (editMode) {
				firstNameInput.setText(uploadVo.getFirstName());
				middleNameInput.setText(uploadVo.getMiddleName());
				lastNameInput.setText(uploadVo.getLastName());
				complainDetailsInput.setText(uploadVo.getComplainDetails());
				locationAddressInput.setText(uploadVo
						.getComplainLocationAddress());
				locationText.setText(uploadVo.getGPSLocation());
			} else if (savedInstanceState == null) {
				firstNameInput.setText(AppSetting.getStringSharedPref(
						getActivity(), "FirstName", ""));
				middleNameInput.setText(AppSetting.getStringSharedPref(
						getActivity(), "MiddleName", ""));
				lastNameInput.setText(AppSetting.getStringSharedPref(
						getActivity(), "LastName", ""));

				// Posted rather than run inline, so the selection restore executes on the UI
				// thread after the current setup has finished.
				genderSpinner.post(new GenderSelectionRestoreRunnable(this));

				nagarPalikaSpinner
						.post(new NagarPalikaSelectionRestoreRunnable(this));

			}

		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
		}
	}

	/**
	 * Loads the nagarpalika and related-to lists first, because the ward and type lists depend on
	 * the selected parent's server id. Edit mode selects the stored UploadVo values; otherwise the
	 * saved index fields decide which parent is used.
	 */
	public void bindAdapters() {
		// ==== Create Nagar Pailka List and Bind to Spinner
		nagarPalikaAdapter = new ComplainDefaultAdapter(this, getActivity(),
				loadNagarPalikaOptions());
		nagarPalikaSpinner.setAdapter(nagarPalikaAdapter);

		// ==== Create Complain Related To List and Bind to Spinner
		complainRelatedToAdapter = new ComplainDefaultAdapter(this,
				getActivity(), loadComplainRelatedToOptions());
		complainRelatedToSpinner.setAdapter(complainRelatedToAdapter);

		if (editMode) {

			// ==== Set the Selection of the Complain Related To

			complainRelatedToSpinner.setSelection(findComplainRelatedToIndex());

			// ==== Set the Selection of the Nagar Palika Spinner
			nagarPalikaSpinner.setSelection(findNagarPalikaIndex());

			// A non-empty list holds the placeholder plus at least one DAO row. The wards are
			// loaded twice, and each call replaces wardNumberList; the second load fills the
			// adapter, and findWardNumberIndex searches that list.
			if (nagarPalikaList.size() > 0) {
				// Create Ward List and Bind to Spinner
				loadWardNumberOptions(
						nagarPalikaList.get(findNagarPalikaIndex())
								.getNagarPalikaServerId(), false);

				wardNumberAdapter = new ComplainDefaultAdapter(this,
						getActivity(),
						loadWardNumberOptions(nagarPalikaList.get(
								findNagarPalikaIndex()).getNagarPalikaServerId(),
								false));
				wardNumberSpinner.setAdapter(wardNumberAdapter);
				wardNumberSpinner.setSelection(findWardNumberIndex());

			} else {
				// With no nagarpalika data the flag true gives an empty ward list and an empty
				// adapter.
				wardNumberAdapter = new ComplainDefaultAdapter(this,
						getActivity(),
						loadWardNumberOptions(String.valueOf(0), true));
				wardNumberSpinner.setAdapter(wardNumberAdapter);
			}

			// The first type load only decides whether the type row is shown: it is hidden when
			// the stored related-to entry has no types.
			if (complainRelatedToList.size() > 0) {
				// Create Complain Type List and Bind to Spinner
				ArrayList<String> tmpList = loadComplainTypeOptions(
						complainRelatedToList
								.get(findComplainRelatedToIndex())
								.getComplainRelatedToServerId(), false);
				if (complainTypeLayout != null) {
					if (tmpList.size() <= 0) {
						complainTypeLayout.setVisibility(View.GONE);
					} else {
						complainTypeLayout.setVisibility(View.VISIBLE);
					}
				}
				// This second load replaces complainTypeList again, so findComplainTypeIndex
				// searches the same list the adapter shows.
				complainTypeAdapter = new ComplainDefaultAdapter(this,
						getActivity(),
						loadComplainTypeOptions(complainRelatedToList.get(
								findComplainRelatedToIndex())
								.getComplainRelatedToServerId(), false));
				complainTypeSpinner.setAdapter(complainTypeAdapter);

				// ==== Set the Selection of the Complain Type
				complainTypeSpinner.setSelection(findComplainTypeIndex());

			} else {
				if (complainTypeLayout != null) {
					ArrayList<String> tmpList = loadComplainTypeOptions(
							String.valueOf(0), true);
					if (tmpList.size() <= 0) {
						complainTypeLayout.setVisibility(View.GONE);
					} else {
						complainTypeLayout.setVisibility(View.VISIBLE);
					}
				}

				// Create Complain Type List and Bind to Spinner
				complainTypeAdapter = new ComplainDefaultAdapter(this,
						getActivity(),
						loadComplainTypeOptions(String.valueOf(0), true));
				complainTypeSpinner.setAdapter(complainTypeAdapter);
			}

		} else {

			// Uses the saved nagarPalikaIndex. On a fresh form it is 0, so the wards are queried
			// for the placeholder's server id, the value of R.string.nagaralikaId.
			if (nagarPalikaList.size() > 0) {
				CustomLogHandler.printDebuglog(LOG_TAG, "========1======");
				// Create Ward List and Bind to Spinner
				wardNumberAdapter = new ComplainDefaultAdapter(this, getActivity(),
						loadWardNumberOptions(nagarPalikaList.get(
								nagarPalikaIndex).getNagarPalikaServerId(),
								false));
				wardNumberSpinner.setAdapter(wardNumberAdapter);
			} else {
				CustomLogHandler.printDebuglog(LOG_TAG, "========3======");
				wardNumberAdapter = new ComplainWardNumberAdapter(this,
						getActivity(),
						loadWardNumberOptions(String.valueOf(0), true));
				wardNumberSpinner.setAdapter(wardNumberAdapter);
			}

			// On a fresh form complainRelatedToIndex is 0, so the types are queried for the
			// placeholder server id "0". The list from the later visibility check is the one
			// complainTypeList holds afterwards; it comes from the same server id.
			if (complainRelatedToList.size() > 0) {
				CustomLogHandler.printDebuglog(LOG_TAG, "========1======");
				// Create Complain Type List and Bind to Spinner
				complainTypeAdapter = new ComplainTypeAdapter(this,
						getActivity(),
						loadComplainTypeOptions(complainRelatedToList.get(
								complainRelatedToIndex)
								.getComplainRelatedToServerId(), false));
				complainTypeSpinner.setAdapter(complainTypeAdapter);
				if (complainTypeLayout != null) {
					CustomLogHandler.printDebuglog(LOG_TAG, "========2======");
					ArrayList<String>  tmpList = loadComplainTypeOptions(
							complainRelatedToList.get(complainRelatedToIndex)
									.getComplainRelatedToServerId(), false);
					if (tmpList.size() <= 0) {
						CustomLogHandler.printDebuglog(LOG_TAG, "========2-1======");
						complainTypeLayout.setVisibility(View.GONE);
					} else {
						CustomLogHandler.printDebuglog(LOG_TAG, "========2-2======");
						complainTypeLayout.setVisibility(View.VISIBLE);
					}
				}
			} else {
				CustomLogHandler.printDebuglog(LOG_TAG, "========3======");
				// With no related-to data the type list is empty, so the type row stays hidden.
				if (complainTypeLayout != null) {
					CustomLogHandler.printDebuglog(LOG_TAG, "========4======");
					ArrayList<String> tmpList = loadComplainTypeOptions(
							String.valueOf(0), true);
					if (tmpList.size() <= 0) {
						complainTypeLayout.setVisibility(View.GONE);
					} else {
						complainTypeLayout.setVisibility(View.VISIBLE);
					}
				}
				complainTypeAdapter = new ComplainEmptyTypeAdapter(this,
						getActivity(),
						loadComplainTypeOptions(String.valueOf(0), true));
				complainTypeSpinner.setAdapter(complainTypeAdapter);
			}
		}

		// Posted so they run after the adapters and selections set above have been applied on the
		// UI thread.
		complainRelatedToSpinner.post(new ComplainSpinnerListenerRunnable(this));

		nagarPalikaSpinner.post(new ComplainNagarPalikaSpinnerRunnable(this));

	}

	/**
	 * 1. Gender
	 */
	private ArrayList<String> loadGenderOptions() {
		// Reset first so a match left by an earlier load*Options call cannot carry over to this
		// spinner.
		defaultSelectionIndex = -1;
		// Uses the Gujarati array when the IsGujaratiLangSelected preference is true and the
		// English array otherwise; the preference defaults to false.
		int arrayId = AppSetting.getBooleanSharedPref(getActivity(),
				"IsGujaratiLangSelected", false) ? R.array.gender_array_gujarati
				: R.array.gender_array_english;

		ArrayList<String> genderList = new ArrayList<String>(
				Arrays.asList(getResources().getStringArray(arrayId)));

		// Find the stored gender in either language list to preselect it
		if (uploadVo.getGender() != null && uploadVo.getGender().length() > 0) {
			ArrayList gujGenderList = new ArrayList(
					Arrays.asList(getResources().getStringArray(
							R.array.gender_array_gujarati)));
			ArrayList engGenderList = new ArrayList(
					Arrays.asList(getResources().getStringArray(
							R.array.gender_array_english)));
			for (int currentIndex = 0; currentIndex < genderList.size(); currentIndex++) {
				if (gujGenderList.get(currentIndex).toString()
						.equalsIgnoreCase(uploadVo.getGender())) {
					defaultSelectionIndex = gujGenderList.indexOf(uploadVo
							.getGender());
					break;

				} else if (engGenderList.get(currentIndex).toString()
						.equalsIgnoreCase(uploadVo.getGender())) {
					defaultSelectionIndex = engGenderList.indexOf(uploadVo
							.getGender());
					break;

				}
			}

		} else {
			// Both branches return the same list; only defaultSelectionIndex differs.
			return genderList;
		}
		return genderList;
	}

	/**
	 * Same scheme as loadGenderOptions, applied to the stored problem-since days value and the day
	 * arrays.
	 */
	private ArrayList<String> loadProblemDaysOptions() {
		defaultSelectionIndex = -1;
		int arrayId = AppSetting.getBooleanSharedPref(getActivity(),
				"IsGujaratiLangSelected", false) ? R.array.problem_since_array_gujarati
				: R.array.problem_since_array_english;

		ArrayList<String> problemSinceDayList = new ArrayList<String>(
				Arrays.asList(getResources().getStringArray(arrayId)));

		// ==== Find the stored day value in either language list to
		// preselect it
		if (uploadVo.getProblemSinceDays() != null
				&& uploadVo.getProblemSinceDays().length() > 0) {
			ArrayList gujDayList = new ArrayList(
					Arrays.asList(getResources().getStringArray(
							R.array.problem_since_array_gujarati)));
			ArrayList engDayList = new ArrayList(
					Arrays.asList(getResources().getStringArray(
							R.array.problem_since_array_english)));
			for (int currentIndex = 0; currentIndex < problemSinceDayList
					.size(); currentIndex++) {
				if (gujDayList.get(currentIndex).toString()
						.equalsIgnoreCase(uploadVo.getProblemSinceDays())) {
					defaultSelectionIndex = gujDayList.indexOf(uploadVo
							.getProblemSinceDays());
					break;

				} else if (engDayList.get(currentIndex).toString()
						.equalsIgnoreCase(uploadVo.getProblemSinceDays())) {
					defaultSelectionIndex = engDayList.indexOf(uploadVo
							.getProblemSinceDays());
					break;

				}
			}
		} else {
			return problemSinceDayList;
		}

		return problemSinceDayList;

	}

	/**
	 * Same scheme as loadGenderOptions, applied to the stored months value and the month arrays.
	 */
	private ArrayList<String> loadProblemMonthsOptions() {
		defaultSelectionIndex = -1;
		int arrayId = AppSetting.getBooleanSharedPref(getActivity(),
				"IsGujaratiLangSelected", false) ? R.array.problem_since_month_array_gujarati
				: R.array.problem_since_month_array_english;

		ArrayList<String> problemSinceMonthList = new ArrayList<String>(
				Arrays.asList(getResources().getStringArray(arrayId)));

		// ==== Find the stored month value in either language list to
		// preselect it
		if (uploadVo.getProblemSinceMonths() != null
				&& uploadVo.getProblemSinceMonths().length() > 0) {
			ArrayList gujMonthList = new ArrayList(
					Arrays.asList(getResources().getStringArray(
							R.array.problem_since_month_array_gujarati)));
			ArrayList engMonthList = new ArrayList(
					Arrays.asList(getResources().getStringArray(
							R.array.problem_since_month_array_english)));
			for (int currentIndex = 0; currentIndex < problemSinceMonthList
					.size(); currentIndex++) {
				if (gujMonthList.get(currentIndex).toString()
						.equalsIgnoreCase(uploadVo.getProblemSinceMonths())) {
					defaultSelectionIndex = gujMonthList.indexOf(uploadVo
							.getProblemSinceMonths());
					break;

				} else if (engMonthList.get(currentIndex).toString()
						.equalsIgnoreCase(uploadVo.getProblemSinceMonths())) {
					defaultSelectionIndex = engMonthList.indexOf(uploadVo
							.getProblemSinceMonths());
					break;

				}
			}
		} else {
			return problemSinceMonthList;
		}

		return problemSinceMonthList;

	}

	/**
	 * Same scheme as loadGenderOptions, applied to the stored years value and the year arrays.
	 */
	private ArrayList<String> loadProblemYearsOptions() {
		defaultSelectionIndex = -1;
		int arrayId = AppSetting.getBooleanSharedPref(getActivity(),
				"IsGujaratiLangSelected", false) ? R.array.problem_since_year_array_gujarati
				: R.array.problem_since_year_array_english;

		ArrayList<String> problemSinceYearList = new ArrayList<String>(
				Arrays.asList(getResources().getStringArray(arrayId)));

		// ==== Find the stored year value in either language list to
		// preselect it
		if (uploadVo.getProblemSinceYears() != null
				&& uploadVo.getProblemSinceYears().length() > 0) {
			ArrayList gujYearList = new ArrayList(
					Arrays.asList(getResources().getStringArray(
							R.array.problem_since_year_array_gujarati)));
			ArrayList engYearList = new ArrayList(
					Arrays.asList(getResources().getStringArray(
							R.array.problem_since_year_array_english)));
			for (int currentIndex = 0; currentIndex < problemSinceYearList
					.size(); currentIndex++) {
				if (gujYearList.get(currentIndex).toString()
						.equalsIgnoreCase(uploadVo.getProblemSinceYears())) {
					defaultSelectionIndex = gujYearList.indexOf(uploadVo
							.getProblemSinceYears());
					break;

				} else if (engYearList.get(currentIndex).toString()
						.equalsIgnoreCase(uploadVo.getProblemSinceYears())) {
					defaultSelectionIndex = engYearList.indexOf(uploadVo
							.getProblemSinceYears());
					break;

				}
			}
		} else {
			return problemSinceYearList;
		}

		return problemSinceYearList;

	}

	/**
	 * 2. Complain Related To
	 */
	private ArrayList<String> loadComplainRelatedToOptions() {
		ArrayList<String> complainRelatedToNameList = new ArrayList<String>();
		try {

			ComplainRelatedToDao complainRelatedToDao = new ComplainRelatedToDao();
			// Replaces complainRelatedToList on every call. Any spinner showing the old names must
			// get a new adapter built from the returned list.
			this.complainRelatedToList = complainRelatedToDao
					.getComplainRelatedToData(null, null, null, null, null,
							null);
			// The placeholder, with server id "0", is added only when the DAO returned rows. An
			// empty result leaves the list empty, and bindAdapters then takes its size-zero
			// branches.
			if (this.complainRelatedToList.size() > 0) {
				ComplainRelatedToVo complainRelatedToVo = new ComplainRelatedToVo();
				complainRelatedToVo.setComplainRelatedToId(0);
				complainRelatedToVo
						.setComplainRelatedToName(CommonUtil
								.getStringValueBasedOnLangSelected(
										getActivity(),
										R.string.complain_related_to_default_value));
				complainRelatedToVo.setComplainRelatedToServerId("0");
				this.complainRelatedToList.add(0, complainRelatedToVo);
			}

			// Names are collected in list order, so the name at spinner position n belongs to list
			// element n.
			for (int currentIndex = 0; currentIndex < this.complainRelatedToList
					.size(); currentIndex++) {
				complainRelatedToNameList.add(this.complainRelatedToList.get(
						currentIndex).getComplainRelatedToName());
			}

		} catch (CustomException ce) {
			CustomLogHandler.printErrorlog(ce);
		}
		return complainRelatedToNameList;
	}

	/**
	 * 3. Nagar Palika
	 */
	private ArrayList<String> loadNagarPalikaOptions() {
		ArrayList<String> nagarPalikaNameList = new ArrayList<String>();
		try {

			NagarPalikaDao nagarPalikaDao = new NagarPalikaDao();
			// Replaces nagarPalikaList on every call, like the related-to load.
			this.nagarPalikaList = nagarPalikaDao.getNagarPalikaData(null, null,
					null, null, null, null);
			if (this.nagarPalikaList.size() > 0) {
				NagarPalikaVo nagarPalikaVo = new NagarPalikaVo();
				nagarPalikaVo.setNagarPalikaId(0);
				nagarPalikaVo.setNagarPalikaName(CommonUtil
						.getStringValueBasedOnLangSelected(getActivity(),
								R.string.nagarpalika_default_value));
				// The placeholder's server id comes from a string resource rather than "0".
				// getNagarPalikaServerId returns this value when the placeholder is selected.
				nagarPalikaVo.setNagarPalikaServerId(getString(R.string.nagaralikaId));
				this.nagarPalikaList.add(0, nagarPalikaVo);
			}

			for (int currentIndex = 0; currentIndex < this.nagarPalikaList
					.size(); currentIndex++) {
				nagarPalikaNameList.add(this.nagarPalikaList.get(currentIndex)
						.getNagarPalikaName());
			}

		} catch (CustomException ce) {
			CustomLogHandler.printErrorlog(ce);
		}
		return nagarPalikaNameList;
	}

	/**
	 * Find the Complain Related To Index based on the Upload(UserData) vo
	 */
	private int findComplainRelatedToIndex() {

		// Linear search comparing server ids while ignoring case. It returns -1 when nothing
		// matches, including when the UploadVo id is null, since equalsIgnoreCase(null) is false.
		int selectedIndex = -1;
		for (int currentIndex = 0; currentIndex < this.complainRelatedToList
				.size(); currentIndex++) {
			if (this.complainRelatedToList.get(currentIndex)
					.getComplainRelatedToServerId()
					.equalsIgnoreCase(uploadVo.getComplainRelatedToServerId())) {
				selectedIndex = currentIndex;
				break;
			}
		}
		return selectedIndex;
	}

	/**
	 * Find the Nagar Palika Index based on the Upload(UserData) vo
	 */
	private int findNagarPalikaIndex() {
		// Same search over nagarPalikaList against the UploadVo nagarpalika server id, with -1
		// when none matches.
		int selectedIndex = -1;
		for (int currentIndex = 0; currentIndex < this.nagarPalikaList.size(); currentIndex++) {
			if (this.nagarPalikaList.get(currentIndex).getNagarPalikaServerId()
					.equalsIgnoreCase(uploadVo.getNagarPalikaServerId())) {
				selectedIndex = currentIndex;
				break;
			}
		}
		return selectedIndex;
	}

	/**
	 * 4. Complain Type
	 */
	public static ArrayList<String> getComplainTypeOptions(ComplainFragment fragment,
			String selectedValue) {
		return fragment.loadComplainTypeOptions(selectedValue, false);
	}

	private ArrayList<String> loadComplainTypeOptions(String selectedValue,
			boolean isComplainRelatedTo) {
		ArrayList<String> complainTypeNameList = new ArrayList<String>();

		// A true flag skips the DAO: the list becomes empty and no names are returned.
		// bindAdapters uses this when there is no related-to data.
		if (isComplainRelatedTo) {
			complainTypeList = new ArrayList<ComplainTypeVo>();
		} else {

			try {

				ComplainTypeDao complainTypeDao = new ComplainTypeDao();
				this.complainTypeList = complainTypeDao
						.getComplainTypeDataBasedOnComplainRelatedToServerId(selectedValue);

				// The placeholder is added only when rows exist. Its type server id is "0" and its
				// related-to id "-1", so it never matches a real entry.
				if (this.complainTypeList.size() > 0) {
					ComplainTypeVo complainTypeVo = new ComplainTypeVo();
					complainTypeVo.setComplainTypeId(0);
					complainTypeVo
							.setComplainTypeName(CommonUtil
									.getStringValueBasedOnLangSelected(
											getActivity(),
											R.string.complain_type_default_value));
					complainTypeVo.setComplainTypeServerId("0");
					complainTypeVo.setComplainRelatedToServerId("-1");
					this.complainTypeList.add(0, complainTypeVo);
				}

				for (int currentIndex = 0; currentIndex < this.complainTypeList
						.size(); currentIndex++) {
					complainTypeNameList.add(this.complainTypeList.get(
							currentIndex).getComplainTypeName());
				}

			} catch (CustomException ce) {
				CustomLogHandler.printErrorlog(ce);
			}

		}
		return complainTypeNameList;
	}

	/**
	 * Find the complain Type Index based on the Upload(UserData) vo
	 */
	private int findComplainTypeIndex() {

		// Looks the stored type up by related-to and type server id, then finds that server id in
		// the currently loaded complainTypeList. It returns -1 when the record is missing, when it
		// is not in the list, or on a DAO error.
		try {

			ComplainTypeDao complainTypeDao = new ComplainTypeDao();
			ComplainTypeVo complainTypeVo = complainTypeDao
					.getSelectedComplainTypeData(
							uploadVo.getComplainRelatedToServerId(),
							uploadVo.getComplainTypeServerId());

			if (complainTypeVo == null) {
				return -1;
			}

			for (int currentIndex = 0; currentIndex < this.complainTypeList
					.size(); currentIndex++) {

				if (this.complainTypeList.get(currentIndex)
						.getComplainTypeServerId()
						.equalsIgnoreCase(
								complainTypeVo.getComplainTypeServerId())) {
					return currentIndex;
				}

			}

		} catch (CustomException ce) {
			CustomLogHandler.printErrorlog(ce);
		}

		return -1;
	}

	/**
	 * 5. Ward Numbers
	 */
	public static ArrayList<String> getWardNumberOptions(ComplainFragment fragment,
			String selectedValue) {
		// Always queries the DAO and replaces wardNumberList. The caller must build the ward
		// adapter from the returned names so positions stay aligned.
		return fragment.loadWardNumberOptions(selectedValue, false);
	}

	private ArrayList<String> loadWardNumberOptions(String selectedValue,
			boolean isNagarPalika) {
		ArrayList<String> wardNoList = new ArrayList<String>();

		// A true flag skips the DAO and leaves both the ward list and the returned names empty.
		if (isNagarPalika) {
			wardNumberList = new ArrayList<WardNumberVo>();
		} else {

			try {

				WardNumberDao wardNumberDao = new WardNumberDao();
				this.wardNumberList = wardNumberDao
						.getWardDataBasedOnNagarPalikaID(selectedValue);

				// A null DAO result is treated as no wards. Unlike the other lists, the
				// placeholder is always prepended: a nagarpalika with 3 wards yields 4 entries,
				// and one with none still shows the prompt alone.
				if (this.wardNumberList == null) {
					this.wardNumberList = new ArrayList<WardNumberVo>();
				}
				WardNumberVo wardNumberVo = new WardNumberVo();
				wardNumberVo
						.setWard(CommonUtil.getStringValueBasedOnLangSelected(
								getActivity(), R.string.ward_no_default_value));
				wardNumberVo.setWardNumberServerId("0");
				wardNumberVo.setNagarPalikaID("-1");
				this.wardNumberList.add(0, wardNumberVo);

				for (int currentIndex = 0; currentIndex < this.wardNumberList
						.size(); currentIndex++) {
					wardNoList.add(this.wardNumberList.get(currentIndex)
							.getWard());
				}

			} catch (CustomException ce) {
				CustomLogHandler.printErrorlog(ce);
			}

		}
		return wardNoList;
	}

	/**
	 * Find the Ward Index based on the Upload(UserData) vo
	 */
	private int findWardNumberIndex() {

		// Same two-step lookup as findComplainTypeIndex, using the UploadVo nagarpalika id and
		// ward number and searching wardNumberList.
		try {

			WardNumberDao wardNumberDao = new WardNumberDao();
			WardNumberVo wardNumberVo = wardNumberDao.getSelectedWardData(
					uploadVo.getNagarPalikaServerId(), uploadVo.getWardNo());

			if (wardNumberVo == null) {
				return -1;
			}

			for (int currentIndex = 0; currentIndex < this.wardNumberList.size(); currentIndex++) {

				if (this.wardNumberList.get(currentIndex)
						.getWardNumberServerId()
						.equalsIgnoreCase(wardNumberVo.getWardNumberServerId())) {
					return currentIndex;
				}

			}

		} catch (CustomException ce) {
			CustomLogHandler.printErrorlog(ce);
		}

		return -1;
	}

	/**
	 * Bind Spinner with the ArrayList of data.
	 * 
	 * @param spinner
	 *            : Ui Spinner
	 * @param stringValues
	 *            : ArrayList
	 */
	private void bindSpinner(Spinner spinner, ArrayList<String> stringValues) {
		spinnerAdapter = new ComplainDefaultAdapter(this, getActivity(),
				stringValues);
		// The selection is whatever defaultSelectionIndex the preceding load*Options call left. A
		// list built any other way gets a stale value.
		spinner.setAdapter(spinnerAdapter);
		// Set the Default Selection from list
		spinner.setSelection(defaultSelectionIndex);

	}

	/**
	 * **********************************************************************
	 * Capture Image
	 * ***************************************************************************
	 */

	public void onPhotoSelection() {

		// Shows an item list choosing the image source. The title is a TextView so it can use the
		// Gujarati font and the selected-language text.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		TextView tvTitle = new TextView(getActivity());
		tvTitle.setText(CommonUtil.getStringValueBasedOnLangSelected(
				getActivity(), R.string.title_image_selection));
		tvTitle.setPadding(20, 10, 10, 10);
		tvTitle.setTextColor(getResources().getColor(R.color.black));
		CommonUtil.applyGujaratiFontForKey(tvTitle, getActivity());
		builder.setCustomTitle(tvTitle);

		// The item array follows the language preference. ImageSourceDialogClickListener receives
		// the fragment to act on the chosen item.
		builder.setItems(
				AppSetting.getBooleanSharedPref(getActivity(),
						"IsGujaratiLangSelected", false) ? R.array.dialog_select_image_option_gujarati_array
						: R.array.dialog_select_image_option_array,
				new ImageSourceDialogClickListener(this));

		// Dialog and its Listener
		AlertDialog dialog = builder.create();
		dialog.setOnShowListener(new ListDialogShowListener(this));
		dialog.show();

	}

	public void selectImageFromGallery() {
		// Request code 17 must match the gallery branch in onActivityResult.
		Intent pickImageIntent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		// Start the Action of the Intent with Request Code.
		startActivityForResult(pickImageIntent, 17);

	}

	public void captureImage() {
		// The target file and its path are fixed before launching because the camera writes to the
		// EXTRA_OUTPUT URI. The result handler then reads capturedImagePath instead of the
		// returned intent. Request code 2 matches the camera branch.
		File capturedFile = FileIO.getFile(".png", 1);
		capturedImagePath = capturedFile.getAbsolutePath();
		capturedImageUri = Uri.fromFile(capturedFile);
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
		// Start the Action of the Intent with Request Code.
		startActivityForResult(takePictureIntent, 2);

	}

	/**
	 * Clears the complaint-specific input and the photos but keeps the name fields. Each spinner
	 * returns to position 0, which is the placeholder for the database-backed ones when they have
	 * data.
	 */
	public void resetAllConstrols() {

		complainDetailsInput.setText("");
		locationAddressInput.setText("");
		locationButton.setEnabled(true);
		locationText.setText("");
		capturedImageUri = null;
		photoFor = -1;
		capturedImagePath = null;
		firstPhotoPath = null;
		secondPhotoPath = null;
		genderSpinner.setSelection(0);
		problemDaysSpinner.setSelection(0);
		problemMonthsSpinner.setSelection(0);
		problemYearsSpinner.setSelection(0);
		wardNumberSpinner.setSelection(0);
		// The database-backed spinners are reset only when their adapters were bound, that is,
		// when data was downloaded.
		if (dataDownloaded) {
			complainRelatedToSpinner.setSelection(0);
			complainTypeSpinner.setSelection(0);
			nagarPalikaSpinner.setSelection(0);
			wardNumberSpinner.setSelection(0);
		}
		// The paths are null now, so both views redraw without a photo.
		imageLoader.displayImage(firstPhotoPath, firstPhotoView,
				R.drawable.room_placeholder);

		imageLoader.displayImage(secondPhotoPath, secondPhotoView,
				R.drawable.room_placeholder);

	}

	public static void saveUserPreferences(ComplainFragment fragment) {
		// The names saved here are read back into the inputs by onActivityCreated on a fresh
		// non-edit form.
		AppSetting.setStringSharedPref(fragment.getActivity(),
				"FirstName", fragment.firstNameInput.getText()
						.toString());
		AppSetting.setStringSharedPref(fragment.getActivity(),
				"MiddleName", fragment.middleNameInput.getText()
						.toString());
		AppSetting.setStringSharedPref(fragment.getActivity(),
				"LastName", fragment.lastNameInput.getText()
						.toString());

		// ==== To Save the Selection
		AppSetting.setIntSharedPref(fragment.getActivity(),
				"GenderIndex",
				fragment.genderSpinner.getSelectedItemPosition());
		AppSetting.setIntSharedPref(fragment.getActivity(),
				"NagarPalikaIndex",
				fragment.nagarPalikaSpinner.getSelectedItemPosition());

	}

	@Override
	public void onDestroy() {
		// Stops location updates still pending when the fragment goes away.
		if (userLocation != null) {
			userLocation.disableLocationListeners();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		// Camera result (request 2). Nothing happens when capturedImagePath is null.
		if (resultCode == Activity.RESULT_OK && requestCode == 2) {

			Bitmap bitmap;
			try {
				if (capturedImagePath != null) {
					File file = new File(capturedImagePath);
					// The captured file is decoded and rewritten in place as PNG through
					// saveBitmapToFile.
					bitmap = FileIO.decodeFile(file);
					saveBitmapToFile(file, bitmap);

					// The photoFor set before the picker opened decides which slot receives the
					// image.
					if (photoFor == 1) {
						firstPhotoPath = capturedImagePath;
					} else if (photoFor == 2) {
						secondPhotoPath = capturedImagePath;
					}

					imageLoader.displayImage(firstPhotoPath, firstPhotoView,
							R.drawable.room_placeholder);

					imageLoader.displayImage(secondPhotoPath, secondPhotoView,
							R.drawable.room_placeholder);

					CustomLogHandler.printDebuglog(LOG_TAG,
							"====image captured path=====" + capturedImagePath);
					CustomLogHandler.printDebuglog(LOG_TAG,
							"====m_photoFor=====" + photoFor);

				}

			} catch (CustomException e) {
				CustomLogHandler.printErrorlog(e);

			}

		} else if (resultCode == Activity.RESULT_OK && requestCode == 17) {
			try {
				// Let's read picked image data - its URI
				Uri selectedImage = data.getData();

				if (selectedImage != null) {
					// Resolve the picked image's file path and copy it into
					// the app's folder

					capturedImagePath = FileIO.getPhysicalPathFromURI(
							selectedImage, getActivity());

					CustomLogHandler.printDebuglog(LOG_TAG,
							"====Gallery Photo Path=====" + capturedImagePath);

					File selectedFile = FileIO.getFile(
							FileIO.getExtentionOfFile(capturedImagePath), 1);

					CustomLogHandler.printDebuglog(LOG_TAG,
							"====Gallery m_newFilePath=====" + selectedFile);

					Bitmap bitmap = FileIO.decodeFile(new File(
							capturedImagePath));
					saveBitmapToFile(selectedFile, bitmap);
					// From here on capturedImagePath names the copy, not the source.
					capturedImagePath = selectedFile.getAbsolutePath();
					CustomLogHandler.printDebuglog(LOG_TAG,
							"====Gallery Copied File Path====="
									+ capturedImagePath);

					if (photoFor == 1) {
						firstPhotoPath = capturedImagePath;
					} else if (photoFor == 2) {
						secondPhotoPath = capturedImagePath;
					}

					imageLoader.displayImage(firstPhotoPath, firstPhotoView,
							R.drawable.room_placeholder);

					imageLoader.displayImage(secondPhotoPath, secondPhotoView,
							R.drawable.room_placeholder);

					CustomLogHandler.printDebuglog(LOG_TAG,
							"====image captured path=====" + capturedImagePath);
					CustomLogHandler.printDebuglog(LOG_TAG,
							"====m_photoFor=====" + photoFor);
				}

			} catch (CustomException e) {
				// Any CustomException from resolving, decoding or writing shows a dialog asking
				// for another image, and no photo path is stored.
				DialogActivity
						.showNativeDialog(getActivity(),
								"Please select another image", 1);
				CustomLogHandler.printErrorlog(e);

			}

		}

		// Cleared after every result, including cancelled or unknown requests. A later result with
		// no new setPhotoFor call fills neither slot.
		photoFor = -1;
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Creates the file if missing and writes only when it is writable. I/O errors are logged and
	 * thrown as a CustomException, so callers store no photo path after a failed write. PNG is
	 * lossless, so the quality value of 100 has no effect.
	 */
	private static void saveBitmapToFile(File file, Bitmap bitmap) throws CustomException {
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			if (file.canWrite()) {

				OutputStream fOut = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.close();
			}

		} catch (FileNotFoundException exception) {
			CustomLogHandler.printErrorlog(exception);
			throw new CustomException("error in saveBitmapToFile() function ", 0, exception);
		} catch (IOException exception) {
			CustomLogHandler.printErrorlog(exception);
			throw new CustomException("error in saveBitmapToFile() function ", 0, exception);
		}

	}

	/********************************************************
	 * Capturing LAT. & LONG. Implemntations
	 * **************************************************************
	 */

	@Override
	public void onLocationUpdated(String latitude, String longitude) {
		// Updates that arrive while the activity is finishing are ignored.
		if (!getActivity().isFinishing()) {
			// Shows latitude and longitude joined by a comma with no space, for example
			// "12.5,45.25"; getGPSLocation returns this same text.
			locationText.setText(latitude + "," + longitude);
			locationButton.setEnabled(true);
			locationProgress.setVisibility(View.GONE);
			// Listeners are disabled after the first fix, so one button press yields one location.
			if (userLocation != null) {
				userLocation.disableLocationListeners();
			}

		}

	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Dialog request code 1 opens the system location settings; other codes are ignored.
		if (requestCode == 1) {
			Intent intent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			getActivity().startActivity(intent);
		}

	}

	/**
	 * The remaining dialog callbacks do nothing.
	 */
	@Override
	public void onPositiveButtonClicked(String requestCode) {

	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {

	}

	@Override
	public void onCancelled(int requestCode) {

	}

	/**
	 * Getting Attributes
	 * 
	 * ***************************************************************************
	 */
	public String getFirstName() {
		// Returns "" for empty input. The other text-input getters below follow the same pattern.
		String strFirstName = "";
		if (firstNameInput.getText() != null
				&& firstNameInput.getText().toString().length() > 0) {
			strFirstName = firstNameInput.getText().toString();
		}
		return strFirstName;
	}

	public String getMiddleName() {
		String strMiddleName = "";
		if (middleNameInput.getText() != null
				&& middleNameInput.getText().toString().length() > 0) {
			strMiddleName = middleNameInput.getText().toString();
		}
		return strMiddleName;
	}

	public String getLastName() {
		String strLastName = "";
		if (lastNameInput.getText() != null
				&& lastNameInput.getText().toString().length() > 0) {
			strLastName = lastNameInput.getText().toString();
		}
		return strLastName;
	}

	public String getGender() {
		String strGender = "";
		// Returns the displayed text, so the value depends on the language that was selected when
		// the list was built.
		strGender = genderSpinner.getSelectedItem().toString();
		return strGender;
	}

	/**
	 * Maps the selected position to the parallel value-object list. The placeholder yields "0",
	 * and an empty spinner yields "".
	 */
	public String getComplainRelatedToServerId() {
		String strComplainRelatedTo = "";
		if (complainRelatedToSpinner.getSelectedItem() != null
				&& complainRelatedToSpinner.getSelectedItem().toString()
						.length() > 0) {
			int selectedIndex = complainRelatedToSpinner
					.getSelectedItemPosition();
			strComplainRelatedTo = this.complainRelatedToList.get(selectedIndex)
					.getComplainRelatedToServerId();

		}
		return strComplainRelatedTo;
	}

	/**
	 * Unlike the related-to getter, the placeholder is excluded by comparing the displayed text
	 * with the localized default value. Selecting it therefore returns "".
	 */
	public String getComplainTypeServerId() {
		String strComplainType = "";
		if (complainTypeSpinner.getSelectedItem() != null
				&& complainTypeSpinner.getSelectedItem().toString().length() > 0 && !complainTypeSpinner
				.getSelectedItem()
				.toString()
				.equalsIgnoreCase(
						CommonUtil.getStringValueBasedOnLangSelected(
								getActivity(),
								R.string.complain_type_default_value))) {
			int selectedIndex = complainTypeSpinner.getSelectedItemPosition();
			strComplainType = this.complainTypeList.get(selectedIndex)
					.getComplainTypeServerId();
		}
		return strComplainType;
	}

	public String getComplainDetails() {
		String strComplainDetails = "";
		if (complainDetailsInput.getText() != null
				&& complainDetailsInput.getText().toString().length() > 0) {
			strComplainDetails = complainDetailsInput.getText().toString();
		}
		return strComplainDetails;
	}

	/**
	 * Selecting the placeholder returns the R.string.nagaralikaId value rather than "".
	 */
	public String getNagarPalikaServerId() {
		String strNagarPalika = "";
		if (nagarPalikaSpinner.getSelectedItem() != null
				&& nagarPalikaSpinner.getSelectedItem().toString().length() > 0) {
			int selectedIndex = nagarPalikaSpinner.getSelectedItemPosition();
			strNagarPalika = this.nagarPalikaList.get(selectedIndex)
					.getNagarPalikaServerId();
		}
		return strNagarPalika;
	}

	public String getComplainWard() {
		String strComplainWardNo = "";
		// The placeholder is excluded by its localized text, so the prompt returns "".
		if (wardNumberSpinner.getSelectedItem() != null
				&& wardNumberSpinner.getSelectedItem().toString().length() > 0 && !wardNumberSpinner
				.getSelectedItem()
				.toString()
				.equalsIgnoreCase(
						CommonUtil.getStringValueBasedOnLangSelected(
								getActivity(), R.string.ward_no_default_value))) {
			int selectedIndex = wardNumberSpinner.getSelectedItemPosition();
			strComplainWardNo = this.wardNumberList.get(selectedIndex)
					.getWardNumberServerId();
		}
		return strComplainWardNo;
	}

	public String getComplainLocationAddress() {
		String strComplainLocationAddress = "";
		if (locationAddressInput.getText() != null
				&& locationAddressInput.getText().toString().length() > 0) {
			strComplainLocationAddress = locationAddressInput.getText()
					.toString();
		}
		return strComplainLocationAddress;
	}

	public String getProblemSinceDay() {
		String strProblemSinceDay = "";
		// The problem-since getters return the displayed text in the current language, not a
		// position or number.
		strProblemSinceDay = problemDaysSpinner.getSelectedItem().toString();
		return strProblemSinceDay;
	}

	public String getProblemSinceMonth() {
		String strProblemSinceMonth = "";
		strProblemSinceMonth = problemMonthsSpinner.getSelectedItem()
				.toString();
		return strProblemSinceMonth;
	}

	public String getProblemSinceYear() {
		String strProblemSinceYear = "";
		strProblemSinceYear = problemYearsSpinner.getSelectedItem().toString();
		return strProblemSinceYear;
	}

	public String getGPSLocation() {
		String strGPSLocation = "";
		if (locationText.getText() != null
				&& locationText.getText().toString().length() > 0) {
			strGPSLocation = locationText.getText().toString();
		}
		return strGPSLocation;
	}

	public String getFirstPhotoPath() {
		return firstPhotoPath;
	}

	public String getSecondPhotoPath() {
		return secondPhotoPath;
	}

	public String getDateTime() {
		// Formats the current time with the shared format from Constants.
		return Constants.DATE_FORMAT_DD_MM_YYYY_HH_MM_AM_PM.format(new Date());
	}

}
