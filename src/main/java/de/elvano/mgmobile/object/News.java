/*
 * Holds three values Jackson reads from JSON through the setters; absent keys leave their fields
 * null and extra keys are skipped.
 */
package de.elvano.mgmobile.object;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class News {

	private Integer news_id;
	/**
	 * Long rather than Integer, so values above 2147483647 still deserialize.
	 */
	private Long news_created;
	private String news_title;

	public Integer getNews_id() {
		return news_id;
	}

	public void setNews_id(Integer news_id) {
		this.news_id = news_id;
	}

	public Long getNews_created() {
		return news_created;
	}

	public void setNews_created(Long news_created) {
		this.news_created = news_created;
	}

	public String getNews_title() {
		return news_title;
	}

	public void setNews_title(String news_title) {
		this.news_title = news_title;
	}
}
