/*
 * An immutable holder for one transfer detail row: a label, a value and an optional second field
 * that TransferDetailAdapter shows only when it has non-blank text. The setters are private and
 * called only from the constructor.
 */
package com.dralevan.MobileBanking.activity.adapters;

public class TransferDetailItem 
{
	private String label;
	private String value;
	private String secondField;
	
    public TransferDetailItem(final String label, final String value, final String secondField) 
    {
        setLabel(label);
        setValue(value);
        setSecondField(secondField);
    }
    
	private void setLabel(String label)
	{
		this.label = label;
	}
	
	private void setSecondField(String secondField)
	{
		this.secondField = secondField;
	}
	
	private void setValue(String value)
	{
		this.value = value;
	}
	
	public String getLabel()
	{
		return this.label;
	}
	
	public String getSecondField()
	{
		return this.secondField;
	}
	
	public String getValue()
	{
		return this.value;
	}
	
}
