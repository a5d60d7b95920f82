/*
 * Drives the JSON endpoints under /v1 through MockMvc against the full application context, and
 * checks stored data both in responses and directly through UserRepository. Request bodies are
 * built by send and json, and assertRefused checks refusals by expecting the handler's exception
 * to surface wrapped in NestedServletException. No test clears stored data and the context is
 * shared, so every test uses emails of its own. Each test creates a coach before any athlete that
 * names it.
 */
package com.manager.sport.ua;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.manager.sport.ua.db.UserRepository;
import com.manager.sport.ua.entity.type.RoleType;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class ApiTests {

	@Autowired
	private MockMvc mvc;

	@Autowired
	private UserRepository userRepository;

	/** Sends the body as JSON; single quotes in it stand for double quotes. */
	private ResultActions send(MockHttpServletRequestBuilder request, String body) throws Exception {
		// Performs the request at once; assertRefused instead takes json's unperformed builder so
		// that the perform call can sit inside its try.
		return mvc.perform(json(request, body));
	}

	private static RequestBuilder json(MockHttpServletRequestBuilder request, String body) {
		// Every single quote becomes a double quote, so {'email':'a@b'} is sent as
		// {"email":"a@b"}; a body value therefore can never contain an apostrophe.
		return request.contentType(MediaType.APPLICATION_JSON).content(body.replace('\'', '"'));
	}

	/**
	 * Passes only when the handler throws and the cause's message equals message exactly; a normal
	 * reply of any status fails the test.
	 */
	private void assertRefused(String message, RequestBuilder request) throws Exception {
		try {
			mvc.perform(request);
			// fail throws AssertionError, which the catch below does not match, so the error
			// escapes and fails the test.
			fail("not refused: " + message);
		} catch (NestedServletException e) {
			// MockMvc wraps the handler's exception, so the message compared is the cause's.
			assertEquals(message, e.getCause().getMessage());
		}
	}

	private void createCoach(String email) throws Exception {
		// The fixed password secret is the one authenticateChecksPassword logs in with.
		send(post("/v1/coaches"), "{'email':'" + email + "','password':'secret'}").andExpect(status().isOk());
	}

	private void createAthlete(String email, String coach) throws Exception {
		// Weight 61.5 reappears as weigth in the coach's athletes list, as
		// createAthleteAddsItToCoachAndRefusesSameEmail checks.
		send(post("/v1/athletes"), "{'email':'" + email + "','password':'pw','weight':61.5,'emailCoach':'" + coach + "'}")
				.andExpect(status().isOk());
	}

	@Test
	public void createCoachStoresUserAndRefusesSameEmail() throws Exception {
		// dateRegister is read as a JSON array whose element at index 2 must equal today's day of
		// month, and the password returned must differ from the one sent.
		send(post("/v1/coaches"), "{'email':'new@coach','password':'secret'}").andExpect(status().isOk())
				.andExpect(jsonPath("$.email").value("new@coach"))
				.andExpect(jsonPath("$.dateRegister[2]").value(LocalDate.now().getDayOfMonth()))
				.andExpect(jsonPath("$.password").value(not("secret")));
		// The matching User record is stored with the coach role's integer code.
		assertEquals(Integer.valueOf(RoleType.COACH.getIntValue()), userRepository.findByEmail("new@coach").getRole());
		assertNotEquals("secret", userRepository.findByEmail("new@coach").getPassword());
		// The same email with a different password is still refused.
		assertRefused("Email already exists", json(post("/v1/coaches"), "{'email':'new@coach','password':'other'}"));
	}

	@Test
	public void getCoach() throws Exception {
		createCoach("get@coach");
		// Coach lookup URLs end with a slash after the email.
		mvc.perform(get("/v1/coaches/get@coach/")).andExpect(status().isOk())
				.andExpect(jsonPath("$.email").value("get@coach"));
	}

	@Test
	public void updateCoachRefusesUnknownEmail() throws Exception {
		createCoach("update@coach");
		// The PUT keys on the email in the body and replaces the password, and the following GET
		// returns that password as sent.
		send(put("/v1/coaches"), "{'email':'update@coach','password':'changed'}").andExpect(status().isOk());
		mvc.perform(get("/v1/coaches/update@coach/")).andExpect(jsonPath("$.password").value("changed"));
		// An unknown email is refused rather than created.
		assertRefused("Email doesn't exists", json(put("/v1/coaches"), "{'email':'unknown@coach','password':'x'}"));
	}

	@Test
	public void createAthleteAddsItToCoachAndRefusesSameEmail() throws Exception {
		createCoach("team@coach");
		createAthlete("first@athlete", "team@coach");
		// The coach's athletes list gains the new athlete as an entry with email and weigth but no
		// password.
		mvc.perform(get("/v1/coaches/team@coach/")).andExpect(jsonPath("$.athletes[0].email").value("first@athlete"))
				.andExpect(jsonPath("$.athletes[0].password").doesNotExist())
				.andExpect(jsonPath("$.athletes[0].weigth").value(61.5));
		// The athlete is refused on its email alone, even though this body omits password and
		// weight.
		assertRefused("Athlete email must not exists",
				json(post("/v1/athletes"), "{'email':'first@athlete','emailCoach':'team@coach'}"));
	}

	@Test
	public void updateAthleteRefusesUnknownEmail() throws Exception {
		createCoach("weight@coach");
		createAthlete("heavy@athlete", "weight@coach");
		// Weight 80 is sent as a JSON integer and comes back as 80.0, since Athlete.weight is a
		// Double; sex is sent and returned as the string MALE.
		send(put("/v1/athletes"), "{'email':'heavy@athlete','weight':80,'emailCoach':'weight@coach','sex':'MALE'}")
				.andExpect(status().isOk());
		mvc.perform(get("/v1/athletes/heavy@athlete/")).andExpect(jsonPath("$.weight").value(80.0))
				.andExpect(jsonPath("$.sex").value("MALE"));
		// A body holding only an unknown email is refused.
		assertRefused("Athlete email must exists", json(put("/v1/athletes"), "{'email':'unknown@athlete'}"));
	}

	@Test
	public void athleteInfoRefusesUnknownEmail() throws Exception {
		createCoach("info@coach");
		createAthlete("info@athlete", "info@coach");
		// A GET with no body or content type on /v1/athletes/{email}/ returns one athlete,
		// including its coach's email.
		mvc.perform(get("/v1/athletes/info@athlete/")).andExpect(status().isOk())
				.andExpect(jsonPath("$.emailCoach").value("info@coach"));
		// Sent as a plain GET rather than through json, the same way as the successful lookup
		// above.
		assertRefused("Athlete email doesn't exists", get("/v1/athletes/unknown@athlete/"));
	}

	@Test
	public void coachAthletesRefusesUnknownCoach() throws Exception {
		createCoach("list@coach");
		createAthlete("one@athlete", "list@coach");
		createAthlete("two@athlete", "list@coach");
		// The same URL shape, sent with a JSON content type and an empty body, returns the coach's
		// athletes as an array in any order instead of returning one athlete.
		send(get("/v1/athletes/list@coach/"), "").andExpect(status().isOk())
				.andExpect(jsonPath("$[*].email").value(containsInAnyOrder("one@athlete", "two@athlete")));
		// An unknown coach email in this JSON form is refused with its own message.
		assertRefused("Email Coach doesn't exists", json(get("/v1/athletes/unknown@coach/"), ""));
	}

	@Test
	public void planificationIsReplaced() throws Exception {
		createCoach("plan@coach");
		createAthlete("plan@athlete", "plan@coach");
		// One workout with one endurance entry and one strength entry; the second PUT below
		// changes only its date, from 03-01 to 03-02.
		String workout = "{'Fecha':'2026-03-01','Carga':'120','Comentarios':'easy',"
				+ "'workoutsEndurance':[{'zone':2,'run':10.5}],'workoutsStrength':[{'exercise':'squat','series':3,'repetitions':8}]}";
		// A PUT on the athlete's URL sends a planification whose workouts array holds this
		// workout.
		send(put("/v1/athletes/plan@athlete/"), "{'workouts':[" + workout + "]}").andExpect(status().isOk());
		send(put("/v1/athletes/plan@athlete/"), "{'workouts':[" + workout.replace("03-01", "03-02") + "]}")
				.andExpect(status().isOk());
		// After the two PUTs the list holds a single workout dated 2026-03-02, so each PUT
		// replaces the whole planification instead of appending to it; Carga stays the string
		// "120".
		mvc.perform(get("/v1/athletes/plan@athlete/")).andExpect(jsonPath("$.planification.workouts.length()").value(1))
				.andExpect(jsonPath("$.planification.workouts[0].Fecha").value("2026-03-02"))
				.andExpect(jsonPath("$.planification.workouts[0].Carga").value("120"))
				.andExpect(jsonPath("$.planification.workouts[0].Comentarios").value("easy"))
				.andExpect(jsonPath("$.planification.workouts[0].workoutsEndurance[0].run").value(10.5))
				.andExpect(jsonPath("$.planification.workouts[0].workoutsStrength[0].exercise").value("squat"));
	}

	@Test
	public void authenticateChecksPassword() throws Exception {
		createCoach("login@coach");
		// The reply body is the bare text true or false.
		send(post("/v1/users"), "{'email':'login@coach','password':'secret'}").andExpect(content().string("true"));
		send(post("/v1/users"), "{'email':'login@coach','password':'wrong'}").andExpect(content().string("false"));
		// An unknown email gives false, not an error.
		send(post("/v1/users"), "{'email':'nobody@coach','password':'secret'}").andExpect(content().string("false"));
	}

}
