/*
 * Exercises adding, deleting and modifying staff through the servlets, checking each redirect, the
 * STAFF rows and the DelStaff listing page. addStaff sends a full record for a given eno and
 * returns the page the request redirects to.
 */
package ams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StaffTest extends WebAppTest
{
	static String addStaff(String eno)throws Exception
	{
		return redirect("AddStaff?eno="+eno+"&ename=Asha&email=a@h&pno=111&apno=222&qul=MBBS&exp=4&des=Doctor&add=Town");
	}

	@Test
	void addStaff()throws Exception
	{
		assertEquals("Congratadd.html",addStaff("S1"));
		assertEquals(200,get("Congratadd.html").getResponseCode());
		assertEquals("Asha 4",query("SELECT ENAME||' '||EXP FROM STAFF WHERE ENO='S1'"));
	}

	@Test
	void deleteStaff()throws Exception
	{
		// %26 is an encoded ampersand, so the stored eno is R&D2, which the listing must escape as
		// &amp; and DelStaff1 must decode to delete the row.
		addStaff("R%26D2");
		assertTrue(body("DelStaff").contains("<option>R&amp;D2"));
		assertEquals("Congratadd.html",redirect("DelStaff1?eno=R%26D2"));
		assertEquals("0",query("SELECT COUNT(*) FROM STAFF WHERE ENO='R&D2'"));
		assertFalse(body("DelStaff").contains("<option>R&amp;D2"));
	}

	@Test
	void modifyStaff()throws Exception
	{
		addStaff("S3");
		String modify="&ename=Ravi&email=r@h&pno=9876543210&apno=444&qul=MD&exp=9&des=Surgeon&add=City";
		assertEquals("Congratadd.html",redirect("ModifyStaff?eno=S3"+modify));
		assertEquals("Ravi 9876543210 9 City",query("SELECT ENAME||' '||PNO||' '||EXP||' '||ADD FROM STAFF WHERE ENO='S3'"));
		// Snapshot of every staff number and name, ordered by ENO.
		String before=query("SELECT LISTAGG(ENO||ENAME,',') WITHIN GROUP (ORDER BY ENO) FROM STAFF");
		// S9 was never added, so modifying it must answer 500 and leave the snapshot unchanged.
		assertEquals(500,get("ModifyStaff?eno=S9"+modify.replace("Ravi","Mala")).getResponseCode());
		assertEquals(before,query("SELECT LISTAGG(ENO||ENAME,',') WITHIN GROUP (ORDER BY ENO) FROM STAFF"));
	}
}
