/*
 * Component that exposes an options group and an analytics holder, and can be linked to a parent
 * component.
 */
package ui.component;

import app.analytics.SdkComponentHolder;
import app.messaging.ComponentGroup;

public interface AppComponent
{
	ComponentGroup getOptionsController();

	SdkComponentHolder getAnalyticsManager();

	void setParentComponent( final AppComponent parent );

	AppComponent getParentComponent();
}
