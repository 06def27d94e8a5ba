/*
 * Lets a partner look up a coupon by a 12-character code, typed in or scanned, and opens its
 * details in CouponViewActivity. buttonScanClicked asks PermissionHandler for camera access, and
 * only a granted result starts CaptureActivity. showCouponByCode takes scanned text from a view's
 * tag, fills the code field and the mobile checkbox, then runs the same lookup as the button. That
 * lookup validates the field through Form, calls the coupon getbycode API and passes the parsed
 * CouponDetails to CouponViewActivity through static fields.
 */
package de.elvano.mgmobile;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.elvano.mgmobile.custom.CustomAjaxCallback;
import de.elvano.mgmobile.customcontrol.ExtendedActivity;
import de.elvano.mgmobile.form.Form;
import de.elvano.mgmobile.form.Validation;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;
import de.elvano.mgmobile.helper.PermissionHandler;
import de.elvano.mgmobile.object.CouponDetails;
import de.elvano.mgmobile.partner.CaptureActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerActivity  extends ExtendedActivity
        implements PermissionHandler.Callback, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Set in onCreate and reset to null in onDestroy, so other classes can reach the running
     * instance.
     */
    public static PartnerActivity instance;
    private PermissionHandler permissionHandler = new PermissionHandler(this);
    /**
     * When set, this capture screen is finished once a coupon has been opened.
     */
    public CaptureActivity captureActivity = null;
    /**
     * Its checked state is copied to CouponViewActivity.isMobileCoupon when a coupon loads;
     * showCouponByCode sets it from the scanned code.
     */
    private CheckBox cbIsMobile = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partner);
        this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        instance = this;
        Button b = (Button) findViewById(R.id.buttonScan);
        // The scan button is hidden on devices without a camera.
        b.setVisibility(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)?View.VISIBLE:View.GONE);

        cbIsMobile = (CheckBox)findViewById(R.id.cbIsMobile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public void buttonScanClicked(View v) {
        // The capture screen is started later, and only from onPermissionCameraResult(true).
        permissionHandler.requestCameraPermission();
    }

    private void startCapture() {
        // The static reference is set before the capture activity starts.
        CaptureActivity.partnerActivity = this;
        Intent capture = new Intent(PartnerActivity.this,
                CaptureActivity.class);
        startActivity(capture);
    }

    public void buttonShowCouponClicked(final View sender) {
        final EditText editCode = (EditText)findViewById(R.id.editCode);
        // Attaches a Validation with length bounds of 12 and 12 and the key code_value. The
        // message says the code must be 12 characters. form.isValid checks the field against this
        // rule.
        new Validation(editCode, true, false, false, false, 12, 12, null, "Der Code muss aus 12 Zeichen bestehen", null, "code_value");
        Form form = new Form();
        form.addElement(editCode);
        if(form.isValid(true)){
            // The sender stays disabled while the request runs. It is re-enabled first in the
            // callback, so every outcome frees it again, including a response rejected by
            // postProcessRequest.
            sender.setEnabled(false);
            final AQuery aq = new AQuery(this);
            final APIRequest request = new APIRequest("coupon","getbycode");
            request.addParameters(form.getFormData());
            request.addParameter("out","min");
            CustomAjaxCallback ajaxCallback = new CustomAjaxCallback<JSONObject>(){

                @Override
                public void callback(String url, JSONObject json, AjaxStatus status)
                {
                    sender.setEnabled(true);
                    if(!Global.postProcessRequest(status, json,request,this)) return;
                    if (json != null){
                        try {
                            String data = json.getString("data");
                            // An unknown code comes back with data set to JSON null, and getString
                            // turns that into the text "null". The field shakes and a toast
                            // explains that the coupon is invalid.
                            if(data.equals("null")){
                                Toast.makeText(aq.getContext(), "Dieser Gutschein ist ungültig oder existiert nicht", Toast.LENGTH_LONG).show();
                                Animation shake = AnimationUtils.loadAnimation(PartnerActivity.this, R.anim.shake);
                                editCode.startAnimation(shake);
                            }
                            else {
                                ObjectMapper mapper = new ObjectMapper();
                                // Every "" in the raw JSON text becomes null before mapping, so
                                // empty strings reach CouponDetails as null values.
                                de.elvano.mgmobile.object.CouponDetails coupon = mapper.readValue(json.getString("data").replaceAll("\"\"","null"),CouponDetails.class);

                                // The coupon and the mobile flag are handed over through static
                                // fields before the view activity starts.
                                CouponViewActivity.coupon = coupon;
                                CouponViewActivity.isMobileCoupon=cbIsMobile.isChecked();
                                Intent couponView = new Intent(PartnerActivity.this,
                                        CouponViewActivity.class);
                                PartnerActivity.this.startActivity(couponView);
                                if(captureActivity!=null) captureActivity.finish();
                            }


                        }catch(JSONException e){
                            e.printStackTrace();
                            Toast.makeText(PartnerActivity.this, "Der Gutschein konnte nicht geladen werden", Toast.LENGTH_LONG).show();
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            Toast.makeText(PartnerActivity.this, "Der Gutschein konnte nicht geladen werden", Toast.LENGTH_LONG).show();
                        } catch (JsonMappingException e) {
                            e.printStackTrace();
                            Toast.makeText(PartnerActivity.this, "Der Gutschein konnte nicht geladen werden", Toast.LENGTH_LONG).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(PartnerActivity.this, "Der Gutschein konnte nicht geladen werden", Toast.LENGTH_LONG).show();
                        }
                    }
                    else{
                        // A null JSON result shows the HTTP status code and message.
                        Toast.makeText(PartnerActivity.this, "Error:" + status.getCode()+status.getMessage(), Toast.LENGTH_LONG).show();

                    }

                }

            };
            Global.setCookies(ajaxCallback);
            request.setAq(aq);
            aq.progress(R.id.progressBar01).ajax(request.getUrl(),request.getParams(),JSONObject.class, ajaxCallback);
        }
    }

    /**
     * Reads the scanned text from the view's tag. A last path segment of 14 characters starting
     * with MG marks a mobile coupon. Example: "a/b/MG123456789012" gives mobile and code
     * "123456789012"; "ABCDEFGHIJKL" gives not mobile and the whole text as the code.
     */
    public void showCouponByCode(View v){
        String data = (String) v.getTag();
        final String codeData[] = data.split("/");
        String code = codeData[codeData.length-1];
        boolean isMobile =false;
        if(code.length()==14 && code.startsWith("MG")){
            isMobile = true;
        }
        // the last 12 characters of the scanned data form the coupon code
        if(data.length()>12) {code=data.substring(data.length()-12);} else {code=data;}
        final EditText editCode = (EditText)findViewById(R.id.editCode);
        editCode.setText(code);
        cbIsMobile.setChecked(isMobile);
        // v is passed on as the sender, so it is the view that gets disabled during the lookup.
        buttonShowCouponClicked(v);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards results to PermissionHandler, which reports back through the onPermission
        // callbacks below.
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionCameraResult(boolean granted) {
        if (granted) {
            startCapture();
        }
    }

    /**
     * Required by PermissionHandler.Callback; the GPS and phone results are not used here.
     */
    @Override
    public void onPermissionGPSResult(boolean granted) {
    }

    @Override
    public void onPermissionPhoneResult(boolean granted) {
    }
}
