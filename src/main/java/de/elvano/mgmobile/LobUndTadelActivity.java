/*
 * Feedback and complaints screen. onCreate fills two TextViews with German HTML text and makes
 * their links tappable. buttonContactClicked opens ContactActivity for a general enquiry by
 * setting that activity's static fields first.
 */
package de.elvano.mgmobile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import de.elvano.mgmobile.customcontrol.ExtendedActivity;

public class LobUndTadelActivity extends ExtendedActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.lob_und_tadel);
        TextView textLobUndTadel1 = (TextView) findViewById(R.id.textLobUndTadel1);
        TextView textLobUndTadel2 = (TextView) findViewById(R.id.textLobUndTadel2);
        
        // LinkMovementMethod makes the links in the HTML respond to taps; without it they would
        // display but do nothing.
        textLobUndTadel1.setMovementMethod(LinkMovementMethod.getInstance());
        textLobUndTadel2.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml turns the br line breaks and h3 headings into styled text.
        textLobUndTadel1.setText(Html.fromHtml("Lieber Beispiel-Shop-Kunde,<br/><br/>"
        		+ "diese Seite dient dazu, dass Sie uns Lob und Tadel zum Beispiel-Shop oder zu den darin enthaltenen Gutschein-Anbietern übermitteln können.<br/>" 
        		+ "Ihre Meinung ist uns wichtig, denn nur so können wir unsere Qualität stetig steigern!<br/>" 
        		+ "Wir freuen uns auf Ihre Anregungen, über positive Kritik sowie naturlich auch über ein kleines Lob!<br/><br/>"	
        		+ "<h3>Kontaktieren Sie uns ...</h3>"
        		+ "Falls Sie Anmerkungen oder Ideen zum Beispiel-Shop haben oder uns einfach nur Ihre Meinung mitteilen möchten, nutzen Sie unser Kontaktformular."));
        
        // The tel: and mailto: links open the phone dialer or a mail app when tapped, using the
        // movement method set above.
        textLobUndTadel2.setText(Html.fromHtml("<h3>Bewerten Sie die Gutscheine ...</h3>Ihre Meinung ist uns wichtig, deshalb können Anbieter und Gutscheine bei shop.example bewertet werden. "
        		+ "Eine Bewertung kann zu jedem gekauften Gutschein abgegeben werden! Um also bewerten zu können, müssen Sie den jeweiligen Gutschein nach Kauf zunächst aktivieren. " 
        		+ "Danach erscheint links oben auf der Angebotsseite zum Gutschein die Option zur Bewertung.<br/>" 
        		+ "Die Bewertung erfolgt mit 0 bis 5 Punkten. Wobei 5 Punkte für \"sehr gut\" und 0 für \"ungenügend\" steht. "
        		+ "Ein Gutschein kann nach Kauf 60 Tage lang bewertet werden. "
        		+ "Innerhalb dieses Zeitraumes kann eine abgegebene Bewertung auch wieder gelöscht oder geändert werden. Nach Ablauf der Bewertungsfrist wird die Bewertung dann fest übernommen.<br/><br/>"
        		+ "<h3>Reklamationen bitte mitteilen ...</h3>"
        		+ "Bitte teilen Sie uns jedes regelwidrige Verhalten eines Gutschein-Anbieters mit. "
        		+ "Sollten bei der Einlösung der Gutscheine Probleme auftreten, haben Sie online die Möglichkeit, nachdem Sie die Gutscheine gekauft und eingelöst haben, diese direkt in der Gutscheinansicht unter dem Punkt 'Reklamieren' "
        		+ "zu reklamieren. Im folgenden Formular können Sie dann Ihr Anliegen beschreiben. Diese E-Mail wird direkt an uns weitergeleitet! Wir können so den Gutschein und seinen Anbieter direkt zuordnen und Ihre Reklamation "
        		+ "umgehend bearbeiten!<br/><br/>"
        		+ "So tragen Sie zur Qualitätssicherung von shop.example bei.<br/><br/>"
        		+ "Sie können uns aber natürlich auch unter <a href='tel:01234-567890'>01234-567890</a> anrufen oder eine E-Mail an <a href='mailto:info@shop.example'>info@shop.example</a> schicken."
        		));

        
	}
	
	public void buttonContactClicked(View v) {
		// ContactActivity's static fields must be set before startActivity. The coupon is reset to
		// null so a coupon from an earlier screen is not carried over into a general enquiry.
		ContactActivity.coupon = null;
		ContactActivity.doContact = true;
		startActivity(new Intent(this,ContactActivity.class));
	}
	
}
