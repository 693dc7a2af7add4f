/*
 * Carries the server's newest version as four plain fields set one by one; nothing here compares
 * VersionCode with the running app or checks that Url and FileName are set.
 */
package com.talravan.ksjoke.bean;

//The newest version the server offers.
public class VersionBean
{
	private int VersionCode;
	private String Description;
	private String Url;
	private String FileName;

	public int getVersionCode()
	{
		return VersionCode;
	}

	public void setVersionCode(int versionCode)
	{
		VersionCode = versionCode;
	}

	public String getDescription()
	{
		return Description;
	}

	public void setDescription(String description)
	{
		Description = description;
	}

	public String getUrl()
	{
		return Url;
	}

	public void setUrl(String url)
	{
		Url = url;
	}

	public String getFileName()
	{
		return FileName;
	}

	public void setFileName(String fileName)
	{
		FileName = fileName;
	}
}
