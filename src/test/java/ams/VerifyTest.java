/*
 * Checks the Verify login flow: where each user is redirected, the fallback to LoginS.html on a
 * wrong password, and that passwords are read from the LOGIN table.
 */
package ams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VerifyTest extends WebAppTest
{
	@Test
	void eachUserLandsOnHisPage()throws Exception
	{
		// The context root page must hold the login form that submits to Verify.
		assertTrue(body("").contains("action=Verify"));
		String[][] users={{"admin","manager.html"},{"doctor","Doctor.html"},{"recep","Recep.html"},
			{"labtech","LabTech.html"},{"medtran","Medtran.html"},{"pharma","pharma.html"}};
		for(String[] u:users)
		{
			// Each user's password here equals the user name.
			assertEquals(u[1],redirect("Verify?user="+u[0]+"&pwd="+u[0]));
			assertEquals(200,get(u[1]).getResponseCode());
		}
	}

	@Test
	void wrongPasswordGoesToLoginS()throws Exception
	{
		assertEquals("LoginS.html",redirect("Verify?user=admin&pwd=doctor"));
		assertTrue(body("LoginS.html").contains("action=Verify"));
	}

	@Test
	void passwordsComeFromTheLoginTable()throws Exception
	{
		update("UPDATE LOGIN SET PWD='Ward7' WHERE USERNAME='medtran'");
		assertEquals("LoginS.html",redirect("Verify?user=medtran&pwd=medtran"));
		assertEquals("Medtran.html",redirect("Verify?user=medtran&pwd=Ward7"));
		// Restores the password so later logins as medtran with medtran still succeed.
		update("UPDATE LOGIN SET PWD='medtran' WHERE USERNAME='medtran'");
	}
}
