/*
 * Drives the HTML pages through MockMvc. It posts the forms for signing up, logging in and
 * creating athletes, then checks redirects, view names, model attributes and the rendered markup.
 * signup and newAthlete create the coaches and athletes each test needs. Every test uses emails of
 * its own because stored data is shared with the other tests in the same context. Some checks
 * cross over to the /v1 JSON endpoints, which shows that the pages and the API read and write the
 * same stored coaches and athletes.
 */
package com.manager.sport.ua;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.empty;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.util.NestedServletException;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class PagesTests {

	@Autowired
	private MockMvc mvc;

	private void signup(String email) throws Exception {
		// Signup posts form parameters rather than JSON, and redirects to the relative path
		// coach/athletes/<email>/ with no leading slash.
		mvc.perform(post("/createUser").param("email", email).param("password", "secret"))
				.andExpect(redirectedUrl("coach/athletes/" + email + "/"));
	}

	private void newAthlete(String email, String coach) throws Exception {
		// Creating an athlete from the coach's page redirects to the new athlete's absolute
		// /coach/athlete/<email>/ page.
		mvc.perform(post("/coach/createAthlete/" + coach + "/").param("email", email).param("password", "pw")
				.param("weight", "58.5").param("sex", "FEMALE")).andExpect(redirectedUrl("/coach/athlete/" + email + "/"));
	}

	@Test
	public void publicPagesShow() throws Exception {
		// The home page must link to the signup page.
		mvc.perform(get("/")).andExpect(status().isOk()).andExpect(content().string(containsString("href=\"/signup\"")));
		for (String page : new String[] { "guias", "contacto", "hello" }) {
			// Each of these paths renders the view of the same name, with a heading.
			mvc.perform(get("/" + page)).andExpect(status().isOk()).andExpect(view().name(page))
					.andExpect(content().string(containsString("<h1>")));
		}
	}

	@Test
	public void signupLandsOnEmptyAthletesAndRefusesSameEmail() throws Exception {
		// The signup form posts to /createUser, the URL that signup uses.
		mvc.perform(get("/signup")).andExpect(content().string(containsString("action=\"/createUser\"")));
		signup("page@coach");
		// A new coach's page gets an empty athletes list, not a null one.
		mvc.perform(get("/coach/athletes/page@coach/")).andExpect(model().attribute("athletes", empty()));
		// Checks the refusal inline, in the same way as ApiTests' assertRefused; the
		// AssertionError from fail is not caught here.
		try {
			signup("page@coach");
			fail("same email not refused");
		} catch (NestedServletException e) {
			// The same message the JSON endpoint gives for a repeated coach email.
			assertEquals("Email already exists", e.getCause().getMessage());
		}
	}

	@Test
	public void loginChecksPassword() throws Exception {
		signup("pass@coach");
		// A correct password redirects to the same coach page that signup does.
		mvc.perform(post("/loginUser").param("email", "pass@coach").param("password", "secret"))
				.andExpect(redirectedUrl("coach/athletes/pass@coach/"));
		// A wrong password redirects to the relative path login rather than to an error page.
		mvc.perform(post("/loginUser").param("email", "pass@coach").param("password", "wrong"))
				.andExpect(redirectedUrl("login"));
		// The plain login page posts to /loginUser and shows no error text.
		mvc.perform(get("/login")).andExpect(content().string(containsString("action=\"/loginUser\"")))
				.andExpect(content().string(not(containsString("Wrong email or password"))));
		// login-error.html is the page that carries the error text.
		mvc.perform(get("/login-error.html")).andExpect(status().isOk())
				.andExpect(content().string(containsString("Wrong email or password")));
		// The error page links back to /login.
		mvc.perform(get("/errorLogin")).andExpect(content().string(containsString("href=\"/login\"")));
	}

	@Test
	public void coachAthletesListsEachWithLink() throws Exception {
		signup("many@coach");
		newAthlete("a@many", "many@coach");
		newAthlete("b@many", "many@coach");
		// Two athletes give a model list of size two and one link per athlete, plus a link to this
		// coach's new-athlete form.
		mvc.perform(get("/coach/athletes/many@coach/")).andExpect(model().attribute("athletes", hasSize(2)))
				.andExpect(content().string(containsString("href=\"/coach/athlete/a@many/\"")))
				.andExpect(content().string(containsString("href=\"/coach/athlete/b@many/\"")))
				.andExpect(content().string(containsString("href=\"/coach/newAthlete/many@coach/\"")));
	}

	@Test
	public void newAthleteJoinsCoachAndOpensTodaysPlanification() throws Exception {
		signup("form@coach");
		// The new-athlete form posts to the coach's createAthlete URL, which is the URL newAthlete
		// uses.
		mvc.perform(get("/coach/newAthlete/form@coach/"))
				.andExpect(content().string(containsString("action=\"/coach/createAthlete/form@coach/\"")));
		newAthlete("form@athlete", "form@coach");
		// The athlete created through the page appears in the JSON coach view, so the pages and
		// the API share storage.
		mvc.perform(get("/v1/coaches/form@coach/")).andExpect(jsonPath("$.athletes[0].email").value("form@athlete"));
		// With no date parameter, the planification page shows a workout dated today in yyyy-MM-dd
		// form and names the athlete's coach.
		mvc.perform(get("/coach/athlete/form@athlete/")).andExpect(view().name("athletePlanification"))
				.andExpect(model().attribute("coachEmail", "form@coach"))
				.andExpect(model().attribute("workout", hasProperty("dateWorkout", is(LocalDate.now().toString()))));
	}

	@Test
	public void planificationPageShowsTheWorkoutOfTheDate() throws Exception {
		signup("plan@page");
		newAthlete("plan@pageathlete", "plan@page");
		// Stores a workout through the JSON API, with the quotes escaped by hand; its strength
		// entry carries only exercise.
		mvc.perform(put("/v1/athletes/plan@pageathlete/").contentType(MediaType.APPLICATION_JSON)
				.content("{\"workouts\":[{\"Fecha\":\"2026-05-04\",\"Carga\":\"95\",\"Comentarios\":\"hills\","
						+ "\"workoutsEndurance\":[{\"zone\":4,\"bike\":30}],\"workoutsStrength\":[{\"exercise\":\"lunge\"}]}]}"))
				.andExpect(status().isOk());
		// The date parameter selects the stored workout. The page shows one endurance and one
		// strength entry, Carga as an input value, Comentarios inside a textarea and the exercise
		// as an input value.
		mvc.perform(get("/coach/athlete/plan@pageathlete/").param("date", "2026-05-04"))
				.andExpect(model().attribute("endurances", hasSize(1))).andExpect(model().attribute("strengths", hasSize(1)))
				.andExpect(content().string(containsString("value=\"95\"")))
				.andExpect(content().string(containsString(">hills</textarea>")))
				.andExpect(content().string(containsString("value=\"lunge\"")));
		// A date with no stored workout gives a workout carrying that date and a null endurances
		// attribute, and the page shows none of the stored comment text.
		mvc.perform(get("/coach/athlete/plan@pageathlete/").param("date", "2026-05-05"))
				.andExpect(model().attribute("workout", hasProperty("dateWorkout", is("2026-05-05"))))
				.andExpect(model().attribute("endurances", nullValue()))
				.andExpect(content().string(not(containsString("hills"))));
	}

}
