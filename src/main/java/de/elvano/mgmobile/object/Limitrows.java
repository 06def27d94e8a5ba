/*
 * Holds six numeric values that Jackson binds from a JSON object through the setters; the
 * snake_case accessor names map each JSON key to the field of the same name, and unmatched keys
 * are ignored.
 */
package de.elvano.mgmobile.object;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Limitrows {

	/**
	 * Declared as Number, so Jackson picks the concrete class from the JSON token, for example
	 * Integer for 3 and Double for 2.5; read values through intValue or doubleValue rather than
	 * casting.
	 */
	private Number current_page_number;
	private Number display_range;
	private Number number_of_pages;
	private Number number_of_rows;
	private Number number_of_rows_on_page;
	private Number number_of_rows_per_page;

	public Number getCurrent_page_number() {
		return current_page_number;
	}

	public void setCurrent_page_number(Number current_page_number) {
		this.current_page_number = current_page_number;
	}

	public Number getDisplay_range() {
		return display_range;
	}

	public void setDisplay_range(Number display_range) {
		this.display_range = display_range;
	}

	public Number getNumber_of_pages() {
		return number_of_pages;
	}

	public void setNumber_of_pages(Number number_of_pages) {
		this.number_of_pages = number_of_pages;
	}

	public Number getNumber_of_rows() {
		return number_of_rows;
	}

	public void setNumber_of_rows(Number number_of_rows) {
		this.number_of_rows = number_of_rows;
	}

	public Number getNumber_of_rows_on_page() {
		return number_of_rows_on_page;
	}

	public void setNumber_of_rows_on_page(Number number_of_rows_on_page) {
		this.number_of_rows_on_page = number_of_rows_on_page;
	}

	public Number getNumber_of_rows_per_page() {
		return number_of_rows_per_page;
	}

	public void setNumber_of_rows_per_page(Number number_of_rows_per_page) {
		this.number_of_rows_per_page = number_of_rows_per_page;
	}

}
