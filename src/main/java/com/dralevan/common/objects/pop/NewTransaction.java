package com.dralevan.common.objects.pop;

import java.util.Date;

/**
 * Base of the money movements being filled in (transfers, payments): the date it is to happen.
 */
public class NewTransaction {

	private Date date;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
