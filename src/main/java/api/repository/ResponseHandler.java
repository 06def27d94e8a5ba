/*
 * Handles the Retrofit callbacks of web-service calls for a CouponViewModel and picks one of seven
 * branches by the integer kind fixed at construction: 0 to 5, with any other value falling to the
 * default branch. Each branch first lets the inherited checkResponse vet the response against the
 * view model's statusLiveData. It then copies any session id from the body into mViewModel.oswsId
 * and builds a SnackbarMessage, an InformationText, a section-name map or a connection status.
 * Most results go to mLiveData, and kind 5 also reports to statusLiveData. Failed calls are passed
 * to the base class after kind 4 has cleared the view model's hasCoupons flag.
 */
package api.repository;

import android.util.Log;

import androidx.lifecycle.e0_2;

import app.information.model.InformationText;
import app.settings.AppSettings;
import app.ui.SnackbarMessage;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.api.jsonObjects.JsonConfigStatus;
import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetSections;
import de.elvano.mgmobile.api.jsonObjects.JsonDefaultResponse;
import de.elvano.mgmobile.api.jsonObjects.JsonGetMail;
import de.elvano.mgmobile.api.jsonObjects.JsonGetMailData;
import de.elvano.mgmobile.api.jsonObjects.JsonInformation;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Verarbeitet die Antworten des Web-Service je nach Art ({@code kind})
 * und liefert das Ergebnis an ein LiveData.
 */
public final class ResponseHandler extends BaseCallback {

    // Art der Antwort, die dieser Handler verarbeitet (0 bis 5, sonst Standard)
    public final int kind;
    /**
     * View model that receives the side effects: the refreshed session id, the hasCoupons flag for
     * kind 4 and the connection status for kind 5. Its statusLiveData is also handed to
     * checkResponse, and its TAG and app are used for logging and string lookup.
     */
    public final CouponViewModel mViewModel;
    /**
     * Receives each branch's result through its i method, as a SnackbarMessage, an InformationText
     * or a Map depending on kind, so the observer must expect the type that matches kind.
     */
    public final e0_2 mLiveData;

    /**
     * Konstruiert einen neuen {@code ResponseHandler} mit den beiden Daten
     * und der jeweiligen Art.
     *
     * @param pViewModel CouponViewModel, das die Ergebnisse erhält
     * @param viewModel CouponViewModel für die Basisklasse
     * @param appSettings AppSettings
     * @param pLiveData LiveData für das Ergebnis
     * @param pKind Int
     */
    public ResponseHandler(final CouponViewModel pViewModel, final CouponViewModel viewModel,
                           final AppSettings appSettings, final e0_2 pLiveData,
                           final int pKind) {
        // The base class gets the second view model while the first is kept in mViewModel; callers
        // may pass the same instance for both, and nothing here requires that.
        super(viewModel, appSettings);
        kind = pKind;
        mViewModel = pViewModel;
        mLiveData = pLiveData;
    }

    /**
     * Called when the call itself fails rather than returning a response.
     */
    @Override
    public final void onFailure(final Call call, final Throwable t) {
        // A failed section load (kind 4) must still reset hasCoupons, matching the reset at the
        // end of onResponse, so the flag ends FALSE whether the call succeeds, is rejected or
        // fails.
        if (kind == 4) {
            mViewModel.hasCoupons = Boolean.FALSE;
        }
        super.onFailure(call, t);
    }

    /**
     * Called once per finished call with an HTTP response. The branch decides how the body is
     * cast, so the body type must match kind, or the cast throws ClassCastException.
     */
    @Override
    public final void onResponse(final Call call, final Response response) {
        // kind is final, so one handler instance always takes the same branch.
        switch (kind) {
            case 0 :
                // When checkResponse returns false, nothing is delivered and the session id stays
                // unchanged; a null body is skipped the same way.
                if (checkResponse(response, mViewModel.statusLiveData)) {
                    JsonDefaultResponse jsonDefaultResponse = (JsonDefaultResponse) response.body();
                    if (jsonDefaultResponse != null) {
                        if (jsonDefaultResponse.mSession != null) {
                            // session ID updaten
                            final String responseId = jsonDefaultResponse.mSession.mOswsId;
                            // The session id is refreshed before the type is examined, so even an
                            // error response that carries a session updates mViewModel.oswsId.
                            mViewModel.oswsId = responseId;
                        }

                        final SnackbarMessage snackbarMessage = new SnackbarMessage();

                        // A success only marks the message persistent and leaves text and duration
                        // unset, so the observer tells success apart by that flag.
                        if (jsonDefaultResponse.mType.equals("success")) {
                            snackbarMessage.persistent = true;
                        } else {
                            // The server text is kept and the server code is translated into the
                            // app's own code, stored in duration. For example, mCode 404 gives
                            // 207, and 212 and 405 both give 201. A code that matches no case,
                            // such as 500, leaves duration at whatever SnackbarMessage starts
                            // with.
                            snackbarMessage.messageText = jsonDefaultResponse.mMessage;

                            // Server-Code auf den eigenen Fehlercode abbilden
                            switch (jsonDefaultResponse.mCode) {
                                case 206:
                                    snackbarMessage.duration = 203;
                                    break;
                                case 212:
                                    snackbarMessage.duration = 201;
                                    break;
                                case 402:
                                    snackbarMessage.duration = 205;
                                    break;
                                case 403:
                                    snackbarMessage.duration = 206;
                                    break;
                                case 404:
                                    snackbarMessage.duration = 207;
                                    break;
                                case 405:
                                    snackbarMessage.duration = 201;
                                    break;
                                case 406:
                                    snackbarMessage.duration = 208;
                                    break;
                                case 407:
                                    snackbarMessage.duration = 209;
                                    break;
                                case 408:
                                    snackbarMessage.duration = 210;
                                    break;
                                case 411:
                                    snackbarMessage.duration = 212;
                                    break;
                                case 412:
                                    snackbarMessage.duration = 213;
                                    break;
                            }
                        }

                        // Delivered for both success and error, so every non-null body that passes
                        // checkResponse produces exactly one SnackbarMessage.
                        mLiveData.i(snackbarMessage);
                    }
                }

                break;
            case 1 :
                // Same flow as kind 0, but with a different code table and the message text
                // assigned after the switch.
                if (checkResponse(response, mViewModel.statusLiveData)) {
                    JsonDefaultResponse jsonDefaultResponse = (JsonDefaultResponse) response.body();

                    if (jsonDefaultResponse != null) {

                        if (jsonDefaultResponse.mSession != null) {
                            // session ID updaten
                            final String responseId = jsonDefaultResponse.mSession.mOswsId;
                            mViewModel.oswsId = responseId;
                        }

                        String responseType = jsonDefaultResponse.mType;
                        final SnackbarMessage snackbarMessage = new SnackbarMessage();

                        if (responseType.equals("success")) {
                            snackbarMessage.persistent = true;
                        } else {
                            int responseCode = jsonDefaultResponse.mCode;
                            // Codes 401 to 404 map to 301 to 304 and 405 maps to 310, while 406 to
                            // 410 shift down to 305 to 309; for example 406 gives 305 and 410
                            // gives 309. Unlisted codes leave duration unchanged.
                            switch (responseCode) {
                                case 401:
                                    snackbarMessage.duration = 301;
                                    break;
                                case 402:
                                    snackbarMessage.duration = 302;
                                    break;
                                case 403:
                                    snackbarMessage.duration = 303;
                                    break;
                                case 404:
                                    snackbarMessage.duration = 304;
                                    break;
                                case 405:
                                    snackbarMessage.duration = 310;
                                    break;
                                case 406:
                                    snackbarMessage.duration = 305;
                                    break;
                                case 407:
                                    snackbarMessage.duration = 306;
                                    break;
                                case 408:
                                    snackbarMessage.duration = 307;
                                    break;
                                case 409:
                                    snackbarMessage.duration = 308;
                                    break;
                                case 410:
                                    snackbarMessage.duration = 309;
                                    break;
                            }
                            snackbarMessage.messageText = jsonDefaultResponse.mMessage;
                        }

                        mLiveData.i(snackbarMessage);
                    }
                }

                break;
            case 2 :
                // Delivers the mail data as an InformationText rather than a SnackbarMessage.
                if (checkResponse(response, mViewModel.statusLiveData)) {
                    JsonGetMail responseObject = (JsonGetMail) response.body();

                    if (responseObject != null) {

                        if (responseObject.mSession != null) {
                            // session ID updaten
                            final String responseId = responseObject.mSession.mOswsId;
                            mViewModel.oswsId = responseId;
                        }

                        final InformationText informationText = new InformationText();
                        if ( responseObject.mType.equals("success") ) {
                            // Success sets persistent even when mData is null, and in that case the
                            // four text fields stay unset.
                            informationText.persistent = true;

                            JsonGetMailData dataObject = responseObject.mData;
                            if (dataObject != null) {
                                // The address fields fill the display slots: name as title, street
                                // as subtitle, postcode as content and city as footer.
                                informationText.title = dataObject.mName;
                                informationText.subtitle = dataObject.mStreet;
                                informationText.content = dataObject.mPostCode;
                                informationText.footer = dataObject.mCity;
                            }
                        } else {
                            // On error only messageText is set, and the server message is also
                            // logged as a warning under the view model's TAG.
                            informationText.messageText = responseObject.mMessage;

                            String errorMsg = "getMailData: Bad Response: " + responseObject.mMessage;
                            Log.w(mViewModel.TAG, errorMsg);
                        }

                        mLiveData.i(informationText);
                    }
                }

                break;
            case 3 :
                if (checkResponse(response, mViewModel.statusLiveData)) {
                    JsonInformation responseObject = (JsonInformation) response.body();

                    if (responseObject != null) {

                        if (responseObject.mSession != null) {
                            // session ID updaten
                            final String responseId = responseObject.mSession.mOswsId;
                            mViewModel.oswsId = responseId;
                        }

                        final SnackbarMessage snackbarMessage = new SnackbarMessage();
                        if ( responseObject.mType.equals("success") ) {
                            snackbarMessage.persistent = true;

                            // On success the body's data itself becomes the message text, unlike
                            // kinds 0 and 1, which leave the text empty on success.
                            snackbarMessage.messageText = responseObject.mData;
                        } else {
                            // On error the server message is shown and also logged as a warning.
                            snackbarMessage.messageText = responseObject.mMessage;

                            String errorMsg = "getMailData: Bad Response: " + responseObject.mMessage;
                            Log.w(mViewModel.TAG, errorMsg);
                        }

                        mLiveData.i(snackbarMessage);
                    }
                }

                break;
            case 4 :
                if (checkResponse(response, mViewModel.statusLiveData)) {
                    JsonCouponGetSections responseObject = (JsonCouponGetSections) response.body();

                    if (responseObject != null) {
                        if (responseObject.mSession != null) {
                            // session ID updaten
                            final String responseId = responseObject.mSession.mOswsId;
                            mViewModel.oswsId = responseId;
                        }

                        // Bei Erfolg steht der Eintrag "alle" (Schlüssel 0) vorn,
                        // gefolgt von den gelieferten Sections
                        if ("success".equals(responseObject.mType)) {
                            // If the server data also contains key 0, putAll replaces the label,
                            // but the LinkedHashMap keeps that entry in its first position; the
                            // remaining sections follow in the order the data map yields them.
                            Map<Integer,String> sectionNameMap = new LinkedHashMap<>();
                            sectionNameMap.put(0, mViewModel.app.getString(R.string.search_sector_name_all));

                            // A success without data still yields a one-entry map holding only the
                            // "all" choice.
                            if (responseObject.data != null) {
                                sectionNameMap.putAll(responseObject.data);
                            }

                            mLiveData.i(sectionNameMap);
                        } else {
                            // An error response, or a null type, since the comparison is written
                            // on the literal, yields the same single "all" entry, but as an
                            // immutable singleton map, so observers must not modify the map they
                            // receive.
                            mLiveData.i(Collections.singletonMap(0,
                                    mViewModel.app.getString(R.string.search_sector_name_all)));
                        }
                    }
                }

                // Runs after every response of kind 4, outside the checkResponse test, so a
                // rejected or empty response also clears the flag.
                mViewModel.hasCoupons = Boolean.FALSE;

                break;
            case 5 :
                if (checkResponse(response, mViewModel.statusLiveData)) {
                    // The body is cast to JsonConfigStatus, but only the session, type and message
                    // inherited from JsonDefaultResponse are read.
                    JsonDefaultResponse responseObject = (JsonConfigStatus) response.body();

                    if (responseObject != null) {

                        if (responseObject.mSession != null) {
                            // session ID updaten
                            final String responseId = responseObject.mSession.mOswsId;
                            mViewModel.oswsId = responseId;
                        }

                        if (responseObject.mType.equals("success")) {
                            // On success only statusLiveData is told, with a
                            // NoServerConnectionException built with false; mLiveData receives
                            // nothing.
                            mViewModel.statusLiveData.i(new NoServerConnectionException(false));
                        } else {
                            // On error the server message is shown through mLiveData first, and
                            // only then does statusLiveData get a NoServerConnectionException
                            // built with true.
                            mLiveData.i(new SnackbarMessage(responseObject.mMessage));

                            mViewModel.statusLiveData.i(new NoServerConnectionException(true));
                        }
                    }
                }

                break;
            default :
                // Kinds outside 0 to 5 end up here and use the same session and success handling
                // as kind 0.
                if (checkResponse(response, mViewModel.statusLiveData)) {
                    JsonDefaultResponse jsonDefaultResponse = (JsonDefaultResponse) response.body();

                    if (jsonDefaultResponse != null) {

                        if (jsonDefaultResponse.mSession != null) {
                            // session ID updaten
                            final String responseId = jsonDefaultResponse.mSession.mOswsId;
                            mViewModel.oswsId = responseId;
                        }

                        final String responseType = jsonDefaultResponse.mType;
                        final SnackbarMessage snackbarMessage = new SnackbarMessage();

                        if (responseType.equals("success")) {
                            snackbarMessage.persistent = true;
                        } else {
                            // Only server code 211 is translated, to 403; any other error code,
                            // such as 404, leaves duration unchanged while the message text is
                            // still set.
                            if (jsonDefaultResponse.mCode == 211) {
                                snackbarMessage.duration = 403;
                            }
                            snackbarMessage.messageText = jsonDefaultResponse.mMessage;
                        }

                        mLiveData.i(snackbarMessage);
                    }
                }

                break;
        }
    }
}
