/*
 * An immutable label/value pair for one bill-pay detail row: the setters are private and called
 * only from the constructor.
 */
package com.dralevan.MobileBanking.activity.adapters;

public class BillPayDetailItem 
{
	private String label;
	private String value;
	
    public BillPayDetailItem(final String label, final String value) 
    {
        setLabel(label);
        setValue(value);
    }
    
	private void setLabel(String label)
	{
		this.label = label;
	}
	
	private void setValue(String value)
	{
		this.value = value;
	}
	
	public String getLabel()
	{
		return this.label;
	}
	
	public String getValue()
	{
		return this.value;
	}
	
}
