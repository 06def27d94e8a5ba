/*
 * Shows one coupon and lets the user devaluate it. K gets the view model and its dependencies from
 * the application component, inflates the data-bound layout and decides whether the coupon from
 * the arguments replaces the stored one. It can also push customer data from the arguments, attach
 * observers for events, status text, details, coupon and rules, and either read the rules from
 * preferences or start loading them. showDevaluateDialog opens a confirmation or PIN dialog whose
 * button listeners are given this fragment, and devaluate either replaces an id-0 coupon locally
 * or asks the repository, observing the result with the progress bar. M cancels the view model's
 * timer and drops tabLayout; all methods depend on viewModel, which K sets first.
 */
package de.elvano.mgmobile.ui.couponView;

import util.ObjectValidator;

import app.settings.AppSettings;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.b_2;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.i_2;
import androidx.fragment.app.x_2;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import app.compat.c_2;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;

import app.coupon.ui.ObserverDispatcher;
import app.coupon.ui.ClickHandler;
import app.coupon.ui.EventViewModel;

import api.repository.NoServerConnectionException;

import app.binding.CouponViewBinding;
import app.binding.CouponViewBindingImpl;

import app.core2.DispatchTask;

import app.coupon2.CouponType;

import app.ui.SnackbarMessage;

import help.HelpSection;

import cache.OfflineListResponse;

import preferences.AppPreferencesProvider;

import coupon.view.CouponViewFragmentArgs;
import coupon.view.CouponViewModel;
import coupon.view.CouponViewObserver;
import coupon.view.DevaluateClickListener;
import coupon.view.DevaluationObserver;

import observer.DevaluateResultObserver;


import layout.DialogBinding;

import di.modules.AppComponent;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

public class CouponViewFragment extends x_2 {

    // ********** constants ***********
    public static final int ZERO = 0;

    // ********** fields ***********
    public AlertDialog alertDialog;
    /**
     * Set at the start of K; devaluate, showDevaluateDialog and M read it without a null check, so
     * they rely on K having run.
     */
    public CouponViewModel viewModel;
    /**
     * Taken from the binding in K and set back to null in M, so the fragment keeps no reference to
     * it after M.
     */
    public TabLayout tabLayout;
    /**
     * Reset to false every time the PIN dialog is built, so a value from an earlier dialog does
     * not carry into a new one.
     */
    public boolean devaluateRequested = false;

    /**
     * Builds the screen in a fixed order: the view model and its injected fields first, then the
     * binding that reads the view model, then coupon and customer data from the arguments, and
     * finally the observers and the rules text that feed the binding. Returns binding.e as the
     * view.
     */
    @Override
    public final View K(final LayoutInflater inflater, final ViewGroup container,
                        final Bundle savedInstanceState) {

        // Fetched by class from a c_2 created over Z(); EventViewModel is fetched below the same
        // way.
        viewModel = (CouponViewModel) new c_2(Z()).get(CouponViewModel.class);

        // Dependencies are copied from the application component into the view model one field at
        // a time; owner must be set before the observeForever call below uses it.
        final AppComponent component = ((MainApplication) Z().getApplication()).getAppComponent();
        viewModel.owner = (b0_2) component.userLiveDataProvider.get();
        viewModel.repository = (api.repository.CouponViewModel) component.couponViewModelProvider.get();
        component.couponRepositoryProvider.get();
        viewModel.preferences = (AppSettings) component.appSettingsProvider.get();
        viewModel.preferenceStore = (AppPreferencesProvider) component.preferencesProvider.get();
        // observeForever has no lifecycle, so viewModel.observer stays registered until removed;
        // in this class only the customer-data branch removes it.
        viewModel.owner.observeForever(viewModel.observer);

        // Inflated without attaching to container; the root of this binding is what K returns.
        final CouponViewBinding binding = (CouponViewBinding) i_2.T(inflater, R.layout.fragment_coupon_view, container, false, null);
        final CouponViewBindingImpl bindingImpl = (CouponViewBindingImpl) binding;
        // The view model is written straight into the generated field, so the dirty flag is
        // updated under the binding's own lock and a rebind is requested before the binding is
        // used.
        bindingImpl.mViewmodel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x80L;
        }
        bindingImpl.y(5);
        bindingImpl.Z();
        binding.setFragment(this);
        binding.b0(A());

        // CouponViewObserver is constructed with 0, 1, 2 and 3 for events, details, coupon and
        // rules, always together with this fragment and the binding.
        final EventViewModel eventViewModel = (EventViewModel) new c_2(Z()).get(EventViewModel.class);
        eventViewModel.events.e(A(), new CouponViewObserver(this, binding, 0));

        final Bundle args = getArguments();
        // Without arguments there is no coupon to show, so K fails at once with
        // IllegalArgumentException.
        if (args == null) {
            throw new IllegalArgumentException("No id passed to CouponViewFragment");
        }

        final CouponViewFragmentArgs fragmentArgs = CouponViewFragmentArgs.fromBundle(args);

        // The coupon in the view model is only replaced when it differs from the arguments:
        // nothing stored yet, another id, or a stored non-null code that differs. A passed
        // coupon with id 0 is reloaded when this screen first shows it. devaluate() stores id-0
        // coupons with the current time as devaluation time, so such a coupon is kept across view recreation.
        if (viewModel.coupon.getValue() == null ||
                ((CouponTable) viewModel.coupon.getValue()).id != fragmentArgs.getCouponTable().id ||
                (((CouponTable) viewModel.coupon.getValue()).codeValue != null
                        && !((CouponTable) viewModel.coupon.getValue()).codeValue.equals(fragmentArgs.getCouponTable().codeValue)) ||
                fragmentArgs.getCouponTable().id == 0L && !args.getBoolean("couponShown")) {

            viewModel.setCoupon(fragmentArgs.getCouponTable(), fragmentArgs.getCouponDetailTable());
            viewModel.couponText.postValue(fragmentArgs.getActivationCouponOffer());

        }
        // Written after the check, so a later K on the same arguments keeps an id-0 coupon.
        // Example: first K, id 0, flag absent, so the coupon is set; next K, stored id 0 with the
        // same code and the flag true, so the stored coupon stays.
        args.putBoolean("couponShown", true);

        // An empty first name means the arguments carry no customer data. In that case
        // the customer data and the user observer are left untouched.
        if (!fragmentArgs.getFirstName().equals("")) {
            // Reached only when the first name is not empty; getFirstName must not return null,
            // since equals is called on its result.
            final int salutation = fragmentArgs.getSalutation();
            final String firstName = fragmentArgs.getFirstName();
            final String lastName = fragmentArgs.getLastName();
            final String postCode = fragmentArgs.getPostCode();
            final String city = fragmentArgs.getCity();
            // After this, updates from owner no longer reach viewModel.observer, so the customer
            // data taken from the arguments is not replaced by them.
            viewModel.owner.removeObserver(viewModel.observer);
            // The customer fields from the arguments are copied into a new response object and
            // pushed to the customer data.
            final OfflineListResponse offlineData = new OfflineListResponse();
            offlineData.formOfAddress = salutation;
            offlineData.firstName = firstName;
            offlineData.lastName = lastName;
            offlineData.zip = postCode;
            offlineData.location = city;
            viewModel.dataSource.k(offlineData);
        }

        // Keyframes at fractions 0 and 1 turn the offer image from 0 to 360 degrees around the X
        // axis, one full turn per cycle.
        final PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe("rotationX",
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(1f, 360f));

        final ObjectAnimator rotationAnimation = ObjectAnimator.ofPropertyValuesHolder(binding.offerImage, pvhRotation);
        // One turn every 5000 ms, repeated without end; the animator is not started here but
        // handed to the status text observer.
        rotationAnimation.setDuration(5000);
        rotationAnimation.setRepeatCount(ObjectAnimator.INFINITE);

        // statusText needs a Context, taken from the offer image; ObserverDispatcher receives this
        // fragment and the animator.
        viewModel.statusText(binding.offerImage.getContext()).observe(A(), new ObserverDispatcher(this, 16, rotationAnimation));

        viewModel.couponDetails.observe(A(), new CouponViewObserver(this, binding, 1));

        // Taken before the coupon observer is registered, so that observer can find the field
        // already set.
        tabLayout = binding.tabs.tabLayout;
        viewModel.coupon.observe(A(), new CouponViewObserver(this, binding, 2));

        // without server connection the stored rules are shown instead of loading them
        final api.repository.CouponViewModel couponRepository = viewModel.repository;
        // A non-null status whose dismissable flag is set selects the stored rules; any other
        // status, null included, starts a fresh load. The cast assumes every stored status is a
        // NoServerConnectionException.
        if (couponRepository.statusLiveData.d() != null
                && ((NoServerConnectionException) couponRepository.statusLiveData.d()).dismissable) {
            final AppPreferencesProvider preferences = viewModel.preferenceStore;
            // A missing key yields null, which setHtmlText replaces with its built-in rules text.
            final String rulesForDevaluation = preferences.getPreferences()
                    .getString(preferences.context.getString(R.string.preferences_user_rules_for_devaluation), null);
            setHtmlText(binding.rulesText, rulesForDevaluation);
        } else {
            final api.repository.CouponViewModel repository = viewModel.repository;
            final HelpSection section = HelpSection.RULES_FOR_DEVALUATION;
            final e0_2 rules = a0.f_2.j(repository);
            // The load is queued on the repository's executor with the rules section and the rules
            // holder as arguments.
            repository.executor.execute(new DispatchTask(12, repository, section, rules));
            // Two observers are attached to the rules holder: DevaluationObserver with the view
            // model, and CouponViewObserver with the binding, tied to A().
            rules.f(new DevaluationObserver(viewModel, rules, 1));
            rules.e(A(), new CouponViewObserver(this, binding, 3));
        }
        return binding.e;
    }

    /**
     * Cancels and purges the view model's timer and sets it to null, so a repeated M finds null
     * and skips it; tabLayout is cleared before the superclass call.
     */
    @Override
    public final void M() {
        final CouponViewModel model = viewModel;
        final Timer timer = model.timer;
        if (timer != null) {
            timer.cancel();
            model.timer.purge();
            model.timer = null;
        }
        tabLayout = null;
        super.M();
    }

    /**
     * Devaluates the coupon held in the view model, throwing NullPointerException if there is
     * none. Id 0 is handled locally without a repository call; any other id is sent with checksum,
     * hash, type and pin. Both paths end with one result holder observed by
     * DevaluateResultObserver, which gets the progress bar made visible at the start.
     */
    public final void devaluate(final View v, final CouponType couponType, final ProgressBar progressBar,
                                final String pin) {

        progressBar.setVisibility(View.VISIBLE);
        final CouponViewModel model = viewModel;
        final Context context = v.getContext();
        final CouponTable coupon = (CouponTable) model.coupon.getValue();
        if (coupon == null) {
            throw new NullPointerException("coupon can not be zero at this position");
        }
        final long couponId = coupon.id;
        final e0_2 result;
        if (couponId == 0L) {
            // For id 0 the replacement coupon comes from v0_2.q with the view's context and is
            // stored in place of the current one.
            final CouponTable salesForceCoupon = v0_2.q(context);
            // applicableTime 0 and a devaluation time of "now" mark the replacement. Together with the id
            // check in K(), this keeps it from being overwritten by the arguments on the next view
            // creation.
            salesForceCoupon.applicableTime = 0L;
            final CouponDetailTable details = new CouponDetailTable();
            // Setting the calendar to new Date() and reading it back gives the current time in
            // milliseconds.
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            details.codeDevaluatedTime = calendar.getTimeInMillis();
            model.setCoupon(salesForceCoupon, details);
            // The shown text becomes the coupon type's key instead of the activation offer text.
            model.couponText.postValue(couponType.key);
            // The persistent success message is wrapped straight into a result holder, so the
            // observer below receives it without any server round trip.
            final SnackbarMessage message = new SnackbarMessage();
            message.persistent = true;
            message.messageResId = R.string.coupon_view_sales_force_success;
            result = new e0_2(message);
        } else {
            // The repository returns the result holder; DevaluationObserver with the view model is
            // attached to it before the lifecycle-bound observer below.
            result = model.repository.devaluateCoupon(couponId, coupon.codeChecksum, coupon.codeHash, couponType, pin);
            result.f(new DevaluationObserver(model, result, 0));
        }
        // Both paths share this observer, so the progress bar and view are handled in one place
        // whatever the outcome.
        result.e(A(), new DevaluateResultObserver(this, progressBar, v, result, 1));
    }

    /**
     * Renders text as HTML into textView and makes its links tappable. Null falls back to the
     * built-in German rules text, so callers may pass an absent preference value directly. Static,
     * so it uses no fragment state.
     */
    @SuppressWarnings("deprecation")
    public static void setHtmlText(final TextView textView, final String text) {
        String userRulesForDevaluation = text;

        if (userRulesForDevaluation == null) {
            userRulesForDevaluation = "Für die Einlösung der Gutscheine sind folgende Regeln zu beachten:<br /><br />" +
                    "1. Ein Ausdruck des Gutscheines bzw. das mobile Generieren des Gutscheines ist unbedingt erforderlich, denn der Gutschein muss zur Einlösung immer beim Gutschein-Anbieter vorgezeigt werden.<br /><br />" +
                    "2. Jeder Gutschein ist mit dem Namen des Gutschein-Nutzers, PLZ und Wohnort, sowie einem prüfbaren Sparportal.example-Code versehen, damit der jeweilige Anbieter die Gültigkeit des Gutscheines prüfen kann.<br /><br />" +
                    "3. Dem Gutschein-Anbieter muss auf Verlangen ein gültiger Lichtbildausweis vom Gutschein-Nutzer vorgezeigt werden, damit der Anbieter die auf dem Gutschein angegebenen Kundendaten prüfen kann.<br /><br />" +
                    "4. Als Nachweis für die Einlösung ist der Gutschein-Anbieter berechtigt, den Gutschein nach Vorlage zu entwerten. Bei der ausgedruckten Einlösevariante kann der Anbieter den Ausdruck nach der Einlösung des Gutscheins vom Gutschein-Nutzer einfordern. Bei der mobilen Einlösevariante kann der Anbieter den Gutschein nach der Einlösung entweder direkt über das mobile Endgerät des Gutschein-Nutzers oder mit der Partner-Funktion in der Sparportal.example-App über ein eigenes mobiles Endgerät entwerten.<br /><br />" +
                    "5. Auf der Anzeige des Gutschein-Anbieters erkennt der Gutschein-Nutzer, ob vor dem Benutzen des Gutscheines eine Reservierung/Terminvereinbarung erwünscht ist. Bei telefonischer Absprache muss der Gutschein-Nutzer jedoch nicht mitteilen, dass er einen Gutschein besitzt und der Gutschein-Anbieter darf auch nicht danach fragen.<br /><br />" +
                    "6. Bei der Bestellung oder vor Nutzung des Gutschein-Angebotes muss das Service-Personal auf den Gutschein hingewiesen werden.<br /><br />" +
                    "7. Eine Barauszahlung der Gutscheine ist nicht möglich.<br /><br />" +
                    "8. Die Gutschein-Angebote sind nicht mit Gutscheinen aus dem Rabattheft.example Schlemmerblock, Freizeitblock oder Saunablock oder anderen Gutscheinen, Tagesrabatten und wöchentlich wiederkehrenden Tagesrabatten kombinierbar, jedoch muss der Gutschein bei Zahlung des regulären Preises gemäß Preisliste eingelöst werden.<br /><br />" +
                    "9. Bei niedergeschriebenen Ermäßigungen/Aktionen auf die Preisliste, die länger als eine Woche ohne Unterbrechung gelten, muss der Gutschein mit dem rabattierten Preis eingelöst werden (Ausnahme: Systemgastronomie)<br /><br />" +
                    "10. Die Gutscheine haben an bundesweiten Feiertagen wie Karfreitag, Ostermontag, Maifeiertag, Christi Himmelfahrt, Pfingstmontag, Tag der deutschen Einheit sowie an bundeslandspezifischen Feiertagen bezogen auf den Standort des jeweiligen Gutschein-Anbieters keine Gültigkeit. Ebenso gelten sie nicht am Ostersonntag, Pfingstsonntag, Muttertag, Valentinstag und in der Zeit vom 24.12. bis einschließlich 01.01. sowie bei Betriebsferien und Ruhetagen des Gutschein-Anbieters.<br /><br />" +
                    "11. Die Gutscheine müssen ebenso bei Sonderveranstaltungen und geschlossenen Gesellschaften nicht anerkannt werden. Sonderveranstaltungen im Sinne der Sparportal-Regeln sind Veranstaltungen, bei denen der Zugang für Kunden mit oder ohne Gutschein während der aktuellen Öffnungszeiten wegen einer geschlossenen Gesellschaft nicht gewährt wird. Wird vom Gutschein-Nutzer explizit ein separater Raum für Feierlichkeiten angemietet, hat der Gutschein für diese Gesellschaft ebenfalls keine Gültigkeit.<br /><br />" +
                    "12. Sollte auf dem Angebot eines teilnehmenden Gutschein-Anbieters eine Sondervereinbarung vermerkt sein, die von diesen Regeln abweicht, so hat diese selbstverständlich ihre Gültigkeit.<br /><br /><br /><br />" +
                    "Vereinbarte Zusatzregeln für die Gastronomie zur Handhabung der Gutscheine zwischen Gutschein-Anbieter und Gutschein-Nutzer:<br /><br /><br /><br />" +
                    "1. Alle Gutschein-Nutzer, die bei der Einlösung von Gutscheinen für Restaurants und Schnellrestaurants sowie SI, FA, 4:2 beteiligt sind, müssen jeweils mindestens 1 kostenpflichtiges Getränk bestellen (Ausnahme: Menüs, welche bereits ein Getränk beinhalten).<br /><br />" +
                    "2. Das Service-Personal muss vor Nutzung des Gutscheines erfragen, ob ein und gegebenenfalls welches Alternativangebot (Single, Family, Friends) wahrgenommen wird (wenn vorhanden).<br /><br />" +
                    "3. Bei Nutzung von Home- oder Abholservice muss der Gutschein-Nutzer bereits bei der Bestellung auf den Gutschein hinweisen.<br /><br />" +
                    "4. Gutschein-Angebote für die Gastronomie beziehen sich auf alle Preislisten, auch Sonder-, Aktions-, Tages-, Wochen-, Monats- und Saisonkarten sowie mündliche Empfehlungen. (Ausnahme: s. Allgemeine Regeln)<br /><br />" +
                    "5. Ein Gutscheinangebot für Hauptgerichte beinhaltet immer auch Beilage und definiert sich wie folgt: Ein Hauptgericht enthält Fisch oder Fleisch und Beilage und wird nach einer eventuellen Vorspeise serviert. Hauptgerichte sind Lamm-, Schweine-, Kalbs-, Rinder-, Fisch- oder Wildgerichte, Pizza, Nudel-, Pfannen- sowie vegetarische/vegane Gerichte und Ähnliches.<br /><br />" +
                    "6. Keine Hauptgerichte im Sinne der Sparportal.example-Regeln sind Buffets, reduzierte Mittagsangebote (10.00-15.00 Uhr), Brunch, Suppen, (Beilagen-)Salate, Mehr-Personen-Platten, Vorspeisen und Desserts. Vor- und Nachspeisen sowie Getränke werden gemäß der Speisen- und Getränkekarte abgerechnet.<br /><br />" +
                    "7. Ein Frühstückangebot besteht üblicherweise aus Backwaren wie Brot, Toastbrot, Brötchen oder anderem Kleingebäck wie Croissants mit Butter oder Margarine und verschiedenen Aufstrichen wie Marmelade, Honig, Nuss-Nougat-Creme und Belägen wie Wurst, Schinken, Lachs und Käse sowie Quark, einem Frühstücksei oder anderen Eivariationen, Saft, Müsli, Frühstücksflocken, Joghurt oder Obst. Alle Frühstückskomponenten gemäß oben genannter Definition sind Bestandteil des Frühstücksangebotes und dürfen nicht separat berechnet werden, auch wenn sie separat in den Preislisten aufgeführt sind.<br /><br />" +
                    "8. Für Speisen zum Mitnehmen haben die Bons grundsätzlich keine Gültigkeit. (Ausnahme: Kategorie Schnellrestaurants, jeweils beim Gutschein-Anbieter zu erfragen).<br /><br />" +
                    "9. Die Gutscheine gelten immer während der aktuellen Öffnungszeiten<br /><br /><br /><br />";
        }

        // From API level 24 the call goes through b_2.i; older versions use the one-argument
        // Html.fromHtml, which is why deprecation warnings are suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(b_2.i(userRulesForDevaluation));
        } else {
            textView.setText(Html.fromHtml(userRulesForDevaluation));
        }

        // Without LinkMovementMethod the link spans from the HTML would show but not react to
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Details present and without a PIN: only a confirmation dialog is shown. Details null or with a
     * PIN: a PIN dialog is shown instead.
     */
    public final void showDevaluateDialog(final View v, final CouponType couponTyp) {
        if (viewModel.couponDetails.getValue() != null && !((CouponDetailTable) viewModel.couponDetails.getValue()).hasPin) {
            // The positive button gets DevaluateClickListener with the view and coupon type;
            // cancel has no listener, so it only closes the dialog.
            final c5.b_2 builder = new c5.b_2(v.getContext(), 0);
            builder.setMessage(R.string.coupon_devaluate_text);
            builder.setPositiveButton(R.string.coupon_devaluate_positive_button,
                    new DevaluateClickListener(this, v, couponTyp));
            builder.setNegativeButton(R.string.cancel, null);
            // Kept in the field; each call to this method overwrites the previous dialog
            // reference.
            alertDialog = builder.create();
            alertDialog.show();
        } else {
            devaluateRequested = false;
            final View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_devaluate, null, false);
            // Tracks which lookup is pending, so the exception below names the first child that is
            // missing: the PIN field, then the progress bar.
            int missingId = R.id.coupon_devaluate_pin_edit;
            final TextInputEditText pinEdit = (TextInputEditText) ViewBindings.findChildViewById(dialogView, R.id.coupon_devaluate_pin_edit);
            if (pinEdit != null) {
                missingId = R.id.coupon_devaluate_progressbar;
                final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(dialogView, R.id.coupon_devaluate_progressbar);
                if (progressBar != null) {
                    // Bundles the dialog root, PIN field and progress bar so ClickHandler can
                    // reach them together.
                    final DialogBinding dB = new DialogBinding((FrameLayout) dialogView, pinEdit, progressBar, 4);
                    final c5.b_2 builder = new c5.b_2(v.getContext(), 0);
                    builder.setTitle(R.string.coupon_devaluate_title);
                    builder.setView((FrameLayout) dB.root);
                    // Created without a listener; the real one is set after show, because
                    // getButton returns null before the dialog is shown and a listener set there
                    // replaces the default handling that would close the dialog on every click.
                    builder.setPositiveButton(R.string.coupon_devaluate_positive_button, null);
                    builder.setNegativeButton(R.string.cancel, null);
                    alertDialog = builder.create();
                    alertDialog.show();

                    // -1 is the positive button
                    alertDialog.getButton(-1).setOnClickListener(new ClickHandler(2, this, dB, couponTyp));
                    // Returning here means the exception below is reached only when a child view
                    // is missing.
                    return;
                }
            }
            // getResourceName turns the missing id into its resource name for the exception
            // message.
            final String resourceName = dialogView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
