/*
 * Gson model for the JSON that page scripts pass to JsBridge.androidAlert. Only data's title and
 * body are read, as the alert dialog's title and message.
 */
package com.dralevan.MobileBanking.dashboard.ui.explore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExploreMessage
{
	@SerializedName("type")
	@Expose
	private String type;
	@SerializedName("data")
	@Expose
	private MessageContent data;

	public MessageContent getData()
	{
		return data;
	}

	public class MessageContent
	{
		@SerializedName("title")
		@Expose
		private String title;
		@SerializedName("body")
		@Expose
		private String body;

		public String getBody()
		{
			return body;
		}

		public String getTitle()
		{
			return title;
		}
	}
}
