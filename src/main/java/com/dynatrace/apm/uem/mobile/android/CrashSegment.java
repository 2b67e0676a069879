/*
 * Builds the beacon event for a crash: crashSessionID and crashEventTime must be set before
 * addEventData runs, or "null" is appended for them. addEventData adds the edition-dependent
 * fields, then splits mValue on "!:-:!" into a q field and numbered u fields.
 */
package com.dynatrace.apm.uem.mobile.android;

public class CrashSegment extends CustomSegment
{
	private String crashSessionID;
	private String crashEventTime;

	protected CrashSegment(String eventName, String value, long parentActionId)
	{
		super(eventName, 6, parentActionId);
		mValue = value;
		
		setLcEventType(3);
	}
	
	public void setCrashSessionID(String crashSessionID)
	{
		this.crashSessionID = crashSessionID;
	}

	public void setCrashEventTime(String crashEventTime)
	{
		this.crashEventTime = crashEventTime;
	}
	
	/**
	 * Nothing crash-specific is appended when mValue is null.
	 */
	@Override
	protected void addEventData(StringBuilder sb)
	{
		// add crash-specific data
		if (mValue != null)
		{
			sb.append("|g:" + crashSessionID);
			sb.append("|h:" + crashEventTime);
			sb.append("|t1:" + getStartTime());

			if(Core.isPremium()) {
				sb.append("|q5:0");
			} else {
				sb.append("|b:1000");
				sb.append("|q5:-1000");
			}

			String[] chunks = mValue.split("!:-:!");

			if(chunks.length > 0) {
				sb.append("|q:" + filter(chunks[0]));
			}

			if(chunks.length > 1) {
				// Chunks beyond the tenth after the first are dropped; for example, 15 chunks
				// yield q plus u1 through u10.
				for(int i = 1; i < chunks.length && i <= 10; i++)
				{
					sb.append("|u" + i + ":" + filter(chunks[i]));
				}
			}

		}

	}
}
