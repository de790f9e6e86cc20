/*
 * Shared constants for the app: user-facing messages, email subject templates and recipients,
 * numeric score limits, counselling and suggestion type labels, and backend URLs. The fields of an
 * interface are implicitly static and final, so any class can read these directly or pick them up
 * by implementing the interface. The messages and the numeric limits are kept apart, so a range
 * stated in a message does not change when the matching MIN/MAX value is changed.
 */
package com.zalridor.constants;

public interface Constants {
	public static final String AppVersion = "2";
	
	public static final String ASYNC_WAIT_MSG = "Wait for a moment!";
	
	public static final String FIELD_EMPTY_ERR = "Fill out all the fields.";
	
	public static final String INVALID_EMAIL_ERR = "Invalid Email ID";
	
	public static final String INVALID_PHONE_ERR = "Invalid Contact Number";
	
	public static final String TOEFL_ILETS_EMPTY_ERR = "Enter TOEFL or ILETS score.";

	/**
	 * The range in this text matches VERB_MIN/VERB_MAX and QUANT_MIN/QUANT_MAX (130 to 170); the
	 * text and the values must be edited together.
	 */
	public static final String GRE_SCORE_LIM_ERR = "Verbal/Quant score should be within a rage 130-170.";

	/**
	 * The range 0 to 6 here matches AWA_MIN and AWA_MAX.
	 */
	public static final String AWA_SCORE_LIM_ERR = "Analytical Writing score should be within a rage 0-6";

	public static final String TOEFL_SCORE_LIM_ERR = "TOEFL score can't be more that 120.";

	public static final String ILETS_SCORE_LIM_ERR = "ILETS score can't be more that 9.0.";

	public static final String TERM_COND = "I agree with Terms and Conditions";
	
	public static final String ACCEPT_TERM_COND_ERR = "Please accept terms and conditions.";
	
	public static final String SUGG_ERR = "Problem getting suggestion. Try again!";
	
	public static final String EMPTY_SOP_ERR = "Please paste SOP text";
	
	public static final String CONTACT_US_SUBMITTED_MSG = "Your query is submitted, we will get back to you soon!";
	public static final String DONT_HAVE_SUGG_MSG = "Unfortunately we don't have automated suggestions for you. Get back to us through Contact Us.";
	
	public static final String FREE_RECO_SUBMITTED_MSG = "Your free reco is submitted";
	
	public static final String NO_INTERNET_ERR_MSG = "Please connect to the internet!";
	public static final String RESTART_ERR_MSG = "Please restart the app. Something is broken";
	/**
	 * Each EMAIL_*_SUB subject below contains this exact token, so changing the token means
	 * changing every subject that uses it.
	 */
	public static final String PLACEHOLDER_EMAIL = "%EMAIL%";
	public static final String EMAIL_CONTACT_US_SUB = "Contact Us - %EMAIL%";
	public static final String EMAIL_COUNSELLING_SUB = "Counselling - %EMAIL%";
	public static final String EMAIL_RECO_REVIEW_SUB = "Reco Review - %EMAIL%";
	public static final String EMAIL_SOP_REVIEW_SUB = "SOP Review - %EMAIL%";
	public static final String EMAIL_VISA_COUNSELLING_SUB = "Visa Counseling - %EMAIL%";
	public static final String EMAIL_CONTACT_US_TO = "contactus@gradcounsel.example";
	public static final String EMAIL_COUNSELOR_TO = "counselor@gradcounsel.example";
	public static final String EMAIL_VISA_COUNSELLING_TO = "visacounseling@gradcounsel.example";
	public static final String EMAIL_SOP_REVIEW_TO = "sopreview@gradcounsel.example";
	public static final String EMAIL_RECO_REVIEW_TO = "recoreview@gradcounsel.example";
	
	/**
	 * Plain int limits; their meaning depends on the code that reads them.
	 */
	public static final int MAX_UNIVS_SUGG = 10;
	public static final int MIN_NO_OF_SOP_LINES = 2;
	
	public static final int VERB_MIN = 130;
	public static final int VERB_MAX = 170;
	
	public static final int QUANT_MIN = 130;
	public static final int QUANT_MAX = 170;
	
	/**
	 * The AWA and ILETS bounds are doubles so that half-point scores such as 4.5 or 6.5 can be
	 * compared against them.
	 */
	public static final double AWA_MIN = 0;
	public static final double AWA_MAX = 6;
	
	/**
	 * The valid TOEFL range is 61 to 120 inclusive if callers compare with these bounds at both
	 * ends.
	 */
	public static final int TOEFL_MIN = 61;
	public static final int TOEFL_MAX = 120;
	
	public static final double ILETS_MIN = 5.0;
	public static final double ILETS_MAX = 9.0;
	
	public static final String COUNSELLING_TYPE_RECO      = "Reco";
	public static final String COUNSELLING_TYPE_SOP       = "Sop";
	public static final String COUNSELLING_TYPE_VISA      = "Visa";
	public static final String COUNSELLING_TYPE_ADMISSION = "Admission";
	
	public static final String COUNSELLING_TYPE_CONTACT_US = "ContactUs";
	
	public static final String SUGG_TYPE_AMBI = "Ambitious";
	public static final String SUGG_TYPE_SAFE = "Safe";
	public static final String SUGG_TYPE_MOD = "Moderate";
	
	/**
	 * Only URL_TERM_COND, URL_ABOUT_US, URL_FAQ and URL_HOME are built from URL_DOMAIN; the three
	 * URLs below it repeat the host as literal text and will not follow a change to this value.
	 */
	public static final String URL_DOMAIN          = "http://gradcounsel.example:8080/ServiceBackend";
	public static final String URL_GET_RECO_STATUS = "http://gradcounsel.example:8080/ServiceBackend/gnext/getDeviceInfo/";
	/**
	 * This URL and the suggestions URL end in "=", so the caller appends the value directly; that
	 * value has to be URL-encoded first, or characters such as & or spaces will break the query.
	 */
	public static final String URL_POST_PAYLOD = "http://gradcounsel.example:8080/ServiceBackend/gnext/payloadPost?payload=";
	public static final String URL_GET_SUGG_JSON= "http://gradcounsel.example:8080/ServiceBackend/gnext/getSuggestions?criteria=";
	/**
	 * The concatenation of two constant strings is a compile-time constant, giving for example
	 * URL_DOMAIN + "/tnc".
	 */
	public static final String URL_TERM_COND = Constants.URL_DOMAIN + "/tnc";
	public static final String URL_ABOUT_US = Constants.URL_DOMAIN + "/about";
	public static final String URL_FAQ = Constants.URL_DOMAIN + "/faq";
	public static final String URL_HOME = Constants.URL_DOMAIN + "/home";
}
