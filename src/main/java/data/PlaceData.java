/*
 * Holds 36 state names and, for each state index n from 0 to 35, a STATE_n_NAMES array of
 * districts plus a STATE_n_URLS array built from it by urls. The URL arrays are filled once, while
 * the class initializes and in declaration order, from SITE_URL and STATES, so both must be
 * declared above them, and a later change to SITE_URL does not reach arrays already built. Index i
 * of a NAMES array and index i of its URLS array describe the same district.
 */
package data;

/**
 * The states and union territories of India with their districts. Each district URL is its page on
 * the census site.
 */
public class PlaceData {

    // The census site's address, a setting. The stand-in server of stubs/ serves it on localhost.
    public static String SITE_URL = "http://localhost:8000/census/";

    /**
     * Position is the state index that each urls(n, ...) call below relies on: 0 is Andaman and
     * Nicobar Islands and 35 is West Bengal, so reordering this array moves districts under the
     * wrong folder.
     */
    public static final String[] STATES = {
            "Andaman and Nicobar Islands", "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar",
            "Chandigarh", "Chhattisgarh", "Dadra and Nagar Haveli", "Daman and Diu", "Goa",
            "Gujarat", "Haryana", "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka",
            "Kerala", "Lakshadweep", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya",
            "Mizoram", "Nagaland", "NCT of Delhi", "Odisha", "Puducherry", "Punjab", "Rajasthan",
            "Sikkim", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand",
            "West Bengal"
    };

    /**
     * Names go into URLs unchanged, so the spaces and & of North & Middle Andaman appear as they
     * are.
     */
    public static final String[] STATE_0_NAMES = {
            "Nicobars", "North & Middle Andaman", "South Andaman"
    };
    /**
     * Index 0, so the first URL is SITE_URL + "Andaman and Nicobar Islands/Nicobars.html".
     */
    public static final String[] STATE_0_URLS = urls(0, STATE_0_NAMES);

    /**
     * Y.S.R. keeps its dots, giving the file name Y.S.R..html.
     */
    public static final String[] STATE_1_NAMES = {
            "Srikakulam", "Vizianagaram", "Visakhapatnam", "East Godavari", "West Godavari",
            "Krishna", "Guntur", "Prakasam", "Sri Potti Sriramulu Nellore", "Y.S.R.", "Kurnool",
            "Anantapur", "Chittoor"
    };
    /**
     * Index 1 is Andhra Pradesh: Srikakulam becomes Andhra Pradesh/Srikakulam.html under SITE_URL.
     */
    public static final String[] STATE_1_URLS = urls(1, STATE_1_NAMES);

    /**
     * Sixteen districts, so URLS[15] belongs to Anjaw.
     */
    public static final String[] STATE_2_NAMES = {
            "Tawang", "West Kameng", "East Kameng", "Papum Pare", "Upper Subansiri", "West Siang",
            "East Siang", "Upper Siang", "Changlang", "Tirap", "Lower Subansiri", "Kurung Kumey",
            "Dibang Valley", "Lower Dibang Valley", "Lohit", "Anjaw"
    };
    /**
     * Index 2 is Arunachal Pradesh, e.g. Arunachal Pradesh/Tawang.html.
     */
    public static final String[] STATE_2_URLS = urls(2, STATE_2_NAMES);

    /**
     * Kamrup and Kamrup Metropolitan are separate entries with separate files.
     */
    public static final String[] STATE_3_NAMES = {
            "Kokrajhar", "Dhubri", "Goalpara", "Barpeta", "Morigaon", "Nagaon", "Sonitpur",
            "Lakhimpur", "Dhemaji", "Tinsukia", "Dibrugarh", "Sivasagar", "Jorhat", "Golaghat",
            "Karbi Anglong", "Dima Hasao", "Cachar", "Karimganj", "Hailakandi", "Bongaigaon",
            "Chirang", "Kamrup", "Kamrup Metropolitan", "Nalbari", "Baksa", "Darrang", "Udalguri"
    };
    /**
     * Index 3 is Assam; Kokrajhar gives Assam/Kokrajhar.html.
     */
    public static final String[] STATE_3_URLS = urls(3, STATE_3_NAMES);

    /**
     * Kaimur (Bhabua) keeps its parentheses and space in the file name; Aurangabad also appears
     * under Maharashtra.
     */
    public static final String[] STATE_4_NAMES = {
            "Pashchim Champaran", "Purba Champaran", "Sheohar", "Sitamarhi", "Madhubani", "Supaul",
            "Araria", "Kishanganj", "Purnia", "Katihar", "Madhepura", "Saharsa", "Darbhanga",
            "Muzaffarpur", "Gopalganj", "Siwan", "Saran", "Vaishali", "Samastipur", "Begusarai",
            "Khagaria", "Bhagalpur", "Banka", "Munger", "Lakhisarai", "Sheikhpura", "Nalanda",
            "Patna", "Bhojpur", "Buxar", "Kaimur (Bhabua)", "Rohtas", "Aurangabad", "Gaya",
            "Nawada", "Jamui", "Jehanabad", "Arwal"
    };
    /**
     * Index 4 is Bihar, so the two Aurangabad URLs differ only in their Bihar/ or Maharashtra/
     * folder.
     */
    public static final String[] STATE_4_URLS = urls(4, STATE_4_NAMES);

    /**
     * A single district named like its territory, so the URL repeats the name.
     */
    public static final String[] STATE_5_NAMES = {"Chandigarh"};
    /**
     * Index 5 yields one URL, Chandigarh/Chandigarh.html.
     */
    public static final String[] STATE_5_URLS = urls(5, STATE_5_NAMES);

    /**
     * Bilaspur, Bijapur and Raigarh recur in Himachal Pradesh, Karnataka and Maharashtra; Janjgir
     * - Champa keeps its spaced hyphen.
     */
    public static final String[] STATE_6_NAMES = {
            "Koriya", "Surguja", "Jashpur", "Raigarh", "Korba", "Janjgir - Champa", "Bilaspur",
            "Kabeerdham", "Rajnandgaon", "Durg", "Raipur", "Mahasamund", "Dhamtari",
            "Uttar Bastar Kanker", "Bastar", "Narayanpur", "Dakshin Bastar Dantewada", "Bijapur"
    };
    /**
     * Index 6 is Chhattisgarh; Koriya gives Chhattisgarh/Koriya.html.
     */
    public static final String[] STATE_6_URLS = urls(6, STATE_6_NAMES);

    /**
     * One entry, equal to the state name at index 7.
     */
    public static final String[] STATE_7_NAMES = {"Dadra and Nagar Haveli"};
    /**
     * Dadra and Nagar Haveli/Dadra and Nagar Haveli.html is the only URL.
     */
    public static final String[] STATE_7_URLS = urls(7, STATE_7_NAMES);

    /**
     * Diu comes before Daman; URL order follows this array, not the order in the state's name.
     */
    public static final String[] STATE_8_NAMES = {"Diu", "Daman"};
    /**
     * Index 8 is Daman and Diu, giving Daman and Diu/Diu.html, then Daman and Diu/Daman.html.
     */
    public static final String[] STATE_8_URLS = urls(8, STATE_8_NAMES);

    /**
     * Two districts.
     */
    public static final String[] STATE_9_NAMES = {"North Goa", "South Goa"};
    /**
     * Index 9 is Goa: Goa/North Goa.html and Goa/South Goa.html.
     */
    public static final String[] STATE_9_URLS = urls(9, STATE_9_NAMES);

    /**
     * The Dangs keeps its leading article in the file name.
     */
    public static final String[] STATE_10_NAMES = {
            "Kachchh", "Banas Kantha", "Patan", "Mahesana", "Sabar Kantha", "Gandhinagar",
            "Ahmadabad", "Surendranagar", "Rajkot", "Jamnagar", "Porbandar", "Junagadh", "Amreli",
            "Bhavnagar", "Anand", "Kheda", "Panch Mahals", "Dohad", "Vadodara", "Narmada",
            "Bharuch", "The Dangs", "Navsari", "Valsad", "Surat", "Tapi"
    };
    /**
     * Index 10 is Gujarat; Kachchh gives Gujarat/Kachchh.html.
     */
    public static final String[] STATE_10_URLS = urls(10, STATE_10_NAMES);

    /**
     * Twenty-one districts, Panchkula at index 0 and Palwal at index 20.
     */
    public static final String[] STATE_11_NAMES = {
            "Panchkula", "Ambala", "Yamunanagar", "Kurukshetra", "Kaithal", "Karnal", "Panipat",
            "Sonipat", "Jind", "Fatehabad", "Sirsa", "Hisar", "Bhiwani", "Rohtak", "Jhajjar",
            "Mahendragarh", "Rewari", "Gurgaon", "Mewat", "Faridabad", "Palwal"
    };
    /**
     * Index 11 is Haryana; Palwal gives Haryana/Palwal.html.
     */
    public static final String[] STATE_11_URLS = urls(11, STATE_11_NAMES);

    /**
     * Lahul & Spiti keeps the ampersand; Hamirpur also appears under Uttar Pradesh, and Bilaspur
     * under Chhattisgarh.
     */
    public static final String[] STATE_12_NAMES = {
            "Chamba", "Kangra", "Lahul & Spiti", "Kullu", "Mandi", "Hamirpur", "Una", "Bilaspur",
            "Solan", "Sirmaur", "Shimla", "Kinnaur"
    };
    /**
     * Index 12 is Himachal Pradesh, so its Bilaspur URL, Himachal Pradesh/Bilaspur.html, stays
     * apart from the Chhattisgarh one.
     */
    public static final String[] STATE_12_URLS = urls(12, STATE_12_NAMES);

    /**
     * Leh(Ladakh) has no space before its parenthesis, and the file name copies it exactly.
     */
    public static final String[] STATE_13_NAMES = {
            "Kupwara", "Badgam", "Leh(Ladakh)", "Kargil", "Punch", "Rajouri", "Kathua", "Baramula",
            "Bandipore", "Srinagar", "Ganderbal", "Pulwama", "Shupiyan", "Anantnag", "Kulgam",
            "Doda", "Ramban", "Kishtwar", "Udhampur", "Reasi", "Jammu", "Samba"
    };
    /**
     * Index 13 is Jammu and Kashmir; Kupwara gives Jammu and Kashmir/Kupwara.html.
     */
    public static final String[] STATE_13_URLS = urls(13, STATE_13_NAMES);

    /**
     * Saraikela-Kharsawan keeps its hyphen.
     */
    public static final String[] STATE_14_NAMES = {
            "Garhwa", "Chatra", "Kodarma", "Giridih", "Deoghar", "Godda", "Sahibganj", "Pakur",
            "Dhanbad", "Bokaro", "Lohardaga", "Purbi Singhbhum", "Palamu", "Latehar", "Hazaribagh",
            "Ramgarh", "Dumka", "Jamtara", "Ranchi", "Khunti", "Gumla", "Simdega",
            "Pashchimi Singhbhum", "Saraikela-Kharsawan"
    };
    /**
     * Index 14 is Jharkhand; Garhwa gives Jharkhand/Garhwa.html.
     */
    public static final String[] STATE_14_URLS = urls(14, STATE_14_NAMES);

    /**
     * Bangalore and Bangalore Rural are separate entries; Bijapur repeats a Chhattisgarh name.
     */
    public static final String[] STATE_15_NAMES = {
            "Belgaum", "Bagalkot", "Bijapur", "Bidar", "Raichur", "Koppal", "Gadag", "Dharwad",
            "Uttara Kannada", "Haveri", "Bellary", "Chitradurga", "Davanagere", "Shimoga", "Udupi",
            "Chikmagalur", "Tumkur", "Bangalore", "Mandya", "Hassan", "Dakshina Kannada", "Kodagu",
            "Mysore", "Chamarajanagar", "Gulbarga", "Yadgir", "Kolar", "Chikkaballapura",
            "Bangalore Rural", "Ramanagara"
    };
    /**
     * Index 15 is Karnataka; Belgaum gives Karnataka/Belgaum.html.
     */
    public static final String[] STATE_15_URLS = urls(15, STATE_15_NAMES);

    /**
     * Fourteen districts, Kasaragod first and Thiruvananthapuram last.
     */
    public static final String[] STATE_16_NAMES = {
            "Kasaragod", "Kannur", "Wayanad", "Kozhikode", "Malappuram", "Palakkad", "Thrissur",
            "Ernakulam", "Idukki", "Kottayam", "Alappuzha", "Pathanamthitta", "Kollam",
            "Thiruvananthapuram"
    };
    /**
     * Index 16 is Kerala; the URLs run from Kerala/Kasaragod.html to
     * Kerala/Thiruvananthapuram.html.
     */
    public static final String[] STATE_16_URLS = urls(16, STATE_16_NAMES);

    /**
     * One entry, the territory's own name.
     */
    public static final String[] STATE_17_NAMES = {"Lakshadweep"};
    /**
     * Index 17 yields Lakshadweep/Lakshadweep.html.
     */
    public static final String[] STATE_17_URLS = urls(17, STATE_17_NAMES);

    /**
     * Khargone (West Nimar) and Khandwa (East Nimar) keep their parentheses in the file names.
     */
    public static final String[] STATE_18_NAMES = {
            "Sheopur", "Morena", "Bhind", "Gwalior", "Datia", "Shivpuri", "Tikamgarh", "Chhatarpur",
            "Panna", "Sagar", "Damoh", "Satna", "Rewa", "Umaria", "Neemuch", "Mandsaur", "Ratlam",
            "Ujjain", "Shajapur", "Dewas", "Dhar", "Indore", "Khargone (West Nimar)", "Barwani",
            "Rajgarh", "Vidisha", "Bhopal", "Sehore", "Raisen", "Betul", "Harda", "Hoshangabad",
            "Katni", "Jabalpur", "Narsimhapur", "Dindori", "Mandla", "Chhindwara", "Seoni",
            "Balaghat", "Guna", "Ashoknagar", "Shahdol", "Anuppur", "Sidhi", "Singrauli", "Jhabua",
            "Alirajpur", "Khandwa (East Nimar)", "Burhanpur"
    };
    /**
     * Index 18 is Madhya Pradesh; Sheopur gives Madhya Pradesh/Sheopur.html.
     */
    public static final String[] STATE_18_URLS = urls(18, STATE_18_NAMES);

    /**
     * Raigarh and Aurangabad also appear under Chhattisgarh and Bihar; Mumbai and Mumbai Suburban
     * are separate entries.
     */
    public static final String[] STATE_19_NAMES = {
            "Nandurbar", "Dhule", "Jalgaon", "Buldana", "Akola", "Washim", "Amravati", "Wardha",
            "Nagpur", "Bhandara", "Gondiya", "Gadchiroli", "Chandrapur", "Yavatmal", "Nanded",
            "Hingoli", "Parbhani", "Jalna", "Aurangabad", "Nashik", "Thane", "Mumbai Suburban",
            "Mumbai", "Raigarh", "Pune", "Ahmadnagar", "Bid", "Latur", "Osmanabad", "Solapur",
            "Satara", "Ratnagiri", "Sindhudurg", "Kolhapur", "Sangli"
    };
    /**
     * Index 19 is Maharashtra, so Maharashtra/Raigarh.html stays distinct from
     * Chhattisgarh/Raigarh.html.
     */
    public static final String[] STATE_19_URLS = urls(19, STATE_19_NAMES);

    /**
     * Imphal West and Imphal East are separate entries.
     */
    public static final String[] STATE_20_NAMES = {
            "Senapati", "Tamenglong", "Churachandpur", "Bishnupur", "Thoubal", "Imphal West",
            "Imphal East", "Ukhrul", "Chandel"
    };
    /**
     * Index 20 is Manipur; Senapati gives Manipur/Senapati.html.
     */
    public static final String[] STATE_20_URLS = urls(20, STATE_20_NAMES);

    /**
     * Ribhoi is written as one word, and its file name follows that spelling.
     */
    public static final String[] STATE_21_NAMES = {
            "West Garo Hills", "East Garo Hills", "South Garo Hills", "West Khasi Hills", "Ribhoi",
            "East Khasi Hills", "Jaintia Hills"
    };
    /**
     * Index 21 is Meghalaya; West Garo Hills gives Meghalaya/West Garo Hills.html.
     */
    public static final String[] STATE_21_URLS = urls(21, STATE_21_NAMES);

    /**
     * Eight districts, Mamit to Saiha.
     */
    public static final String[] STATE_22_NAMES = {
            "Mamit", "Kolasib", "Aizawl", "Champhai", "Serchhip", "Lunglei", "Lawngtlai", "Saiha"
    };
    /**
     * Index 22 is Mizoram; Aizawl, at index 2, gives Mizoram/Aizawl.html.
     */
    public static final String[] STATE_22_URLS = urls(22, STATE_22_NAMES);

    /**
     * Eleven districts, Mon first and Peren last.
     */
    public static final String[] STATE_23_NAMES = {
            "Mon", "Mokokchung", "Zunheboto", "Wokha", "Dimapur", "Phek", "Tuensang", "Longleng",
            "Kiphire", "Kohima", "Peren"
    };
    /**
     * Index 23 is Nagaland; Kohima, at index 9, gives Nagaland/Kohima.html.
     */
    public static final String[] STATE_23_URLS = urls(23, STATE_23_NAMES);

    /**
     * Bare direction names; only the state folder in each URL ties them to Delhi.
     */
    public static final String[] STATE_24_NAMES = {
            "North West", "North", "North East", "East", "New Delhi", "Central", "West",
            "South West", "South"
    };
    /**
     * Index 24 is NCT of Delhi; North West gives NCT of Delhi/North West.html.
     */
    public static final String[] STATE_24_URLS = urls(24, STATE_24_NAMES);

    /**
     * Districts in this array's own order, Bargarh to Malkangiri.
     */
    public static final String[] STATE_25_NAMES = {
            "Bargarh", "Jharsuguda", "Sambalpur", "Debagarh", "Sundargarh", "Kendujhar",
            "Mayurbhanj", "Baleshwar", "Bhadrak", "Kendrapara", "Jagatsinghapur", "Cuttack",
            "Jajapur", "Dhenkanal", "Anugul", "Nayagarh", "Khordha", "Puri", "Ganjam", "Gajapati",
            "Kandhamal", "Baudh", "Subarnapur", "Balangir", "Nuapada", "Kalahandi", "Rayagada",
            "Nabarangapur", "Koraput", "Malkangiri"
    };
    /**
     * Index 25 is Odisha; Cuttack, at index 11, gives Odisha/Cuttack.html.
     */
    public static final String[] STATE_25_URLS = urls(25, STATE_25_NAMES);

    /**
     * Puducherry is both the state at index 26 and its second district.
     */
    public static final String[] STATE_26_NAMES = {"Yanam", "Puducherry", "Mahe", "Karaikal"};
    /**
     * Yanam gives Puducherry/Yanam.html at index 0, and Puducherry/Puducherry.html sits at index
     * 1.
     */
    public static final String[] STATE_26_URLS = urls(26, STATE_26_NAMES);

    /**
     * Shahid Bhagat Singh Nagar and Sahibzada Ajit Singh Nagar keep their full spaced names in the
     * file names.
     */
    public static final String[] STATE_27_NAMES = {
            "Gurdaspur", "Kapurthala", "Jalandhar", "Hoshiarpur", "Shahid Bhagat Singh Nagar",
            "Fatehgarh Sahib", "Ludhiana", "Moga", "Firozpur", "Muktsar", "Faridkot", "Bathinda",
            "Mansa", "Patiala", "Amritsar", "Tarn Taran", "Rupnagar", "Sahibzada Ajit Singh Nagar",
            "Sangrur", "Barnala"
    };
    /**
     * Index 27 is Punjab; Gurdaspur gives Punjab/Gurdaspur.html.
     */
    public static final String[] STATE_27_URLS = urls(27, STATE_27_NAMES);

    /**
     * Pratapgarh also appears under Uttar Pradesh.
     */
    public static final String[] STATE_28_NAMES = {
            "Ganganagar", "Hanumangarh", "Bikaner", "Churu", "Jhunjhunun", "Alwar", "Bharatpur",
            "Dhaulpur", "Karauli", "Sawai Madhopur", "Dausa", "Jaipur", "Sikar", "Nagaur",
            "Jodhpur", "Jaisalmer", "Barmer", "Jalor", "Sirohi", "Pali", "Ajmer", "Tonk", "Bundi",
            "Bhilwara", "Rajsamand", "Dungarpur", "Banswara", "Chittaurgarh", "Kota", "Baran",
            "Jhalawar", "Udaipur", "Pratapgarh"
    };
    /**
     * Index 28 is Rajasthan; Jaipur, at index 11, gives Rajasthan/Jaipur.html.
     */
    public static final String[] STATE_28_URLS = urls(28, STATE_28_NAMES);

    /**
     * Each entry keeps the word District.
     */
    public static final String[] STATE_29_NAMES = {
            "North District", "West District", "South District", "East District"
    };
    /**
     * Index 29 is Sikkim; North District gives Sikkim/North District.html.
     */
    public static final String[] STATE_29_URLS = urls(29, STATE_29_NAMES);

    /**
     * The Nilgiris keeps its article.
     */
    public static final String[] STATE_30_NAMES = {
            "Thiruvallur", "Chennai", "Kancheepuram", "Vellore", "Tiruvannamalai", "Viluppuram",
            "Salem", "Namakkal", "Erode", "The Nilgiris", "Dindigul", "Karur", "Tiruchirappalli",
            "Perambalur", "Ariyalur", "Cuddalore", "Nagapattinam", "Thiruvarur", "Thanjavur",
            "Pudukkottai", "Sivaganga", "Madurai", "Theni", "Virudhunagar", "Ramanathapuram",
            "Thoothukkudi", "Tirunelveli", "Kanniyakumari", "Dharmapuri", "Krishnagiri",
            "Coimbatore", "Tiruppur"
    };
    /**
     * Index 30 is Tamil Nadu; Chennai, at index 1, gives Tamil Nadu/Chennai.html.
     */
    public static final String[] STATE_30_URLS = urls(30, STATE_30_NAMES);

    /**
     * Ten districts, Adilabad to Khammam.
     */
    public static final String[] STATE_31_NAMES = {
            "Adilabad", "Nizamabad", "Karimnagar", "Medak", "Hyderabad", "Rangareddy",
            "Mahbubnagar", "Nalgonda", "Warangal", "Khammam"
    };
    /**
     * Index 31 is Telangana; Hyderabad, at index 4, gives Telangana/Hyderabad.html.
     */
    public static final String[] STATE_31_URLS = urls(31, STATE_31_NAMES);

    /**
     * Four districts.
     */
    public static final String[] STATE_32_NAMES = {
            "West Tripura", "South Tripura", "Dhalai", "North Tripura"
    };
    /**
     * Index 32 is Tripura; West Tripura gives Tripura/West Tripura.html.
     */
    public static final String[] STATE_32_URLS = urls(32, STATE_32_NAMES);

    /**
     * Hamirpur and Pratapgarh repeat names from Himachal Pradesh and Rajasthan; Sant Ravidas Nagar
     * (Bhadohi) keeps its parentheses.
     */
    public static final String[] STATE_33_NAMES = {
            "Saharanpur", "Muzaffarnagar", "Bijnor", "Moradabad", "Rampur", "Jyotiba Phule Nagar",
            "Meerut", "Baghpat", "Ghaziabad", "Gautam Buddha Nagar", "Bulandshahr", "Aligarh",
            "Mahamaya Nagar", "Mathura", "Agra", "Firozabad", "Mainpuri", "Budaun", "Bareilly",
            "Pilibhit", "Shahjahanpur", "Kheri", "Sitapur", "Hardoi", "Unnao", "Lucknow",
            "Rae Bareli", "Farrukhabad", "Kannauj", "Etawah", "Auraiya", "Kanpur Dehat",
            "Kanpur Nagar", "Jalaun", "Jhansi", "Lalitpur", "Hamirpur", "Mahoba", "Banda",
            "Chitrakoot", "Fatehpur", "Pratapgarh", "Kaushambi", "Allahabad", "Bara Banki",
            "Faizabad", "Ambedkar Nagar", "Sultanpur", "Bahraich", "Shrawasti", "Balrampur",
            "Gonda", "Siddharthnagar", "Basti", "Sant Kabir Nagar", "Mahrajganj", "Gorakhpur",
            "Kushinagar", "Deoria", "Azamgarh", "Mau", "Ballia", "Jaunpur", "Ghazipur", "Chandauli",
            "Varanasi", "Sant Ravidas Nagar (Bhadohi)", "Mirzapur", "Sonbhadra", "Etah",
            "Kanshiram Nagar"
    };
    /**
     * Index 33 is Uttar Pradesh; its Hamirpur URL, Uttar Pradesh/Hamirpur.html, stays apart from
     * the Himachal Pradesh one.
     */
    public static final String[] STATE_33_URLS = urls(33, STATE_33_NAMES);

    /**
     * Tehri Garhwal and Garhwal are separate entries.
     */
    public static final String[] STATE_34_NAMES = {
            "Uttarkashi", "Chamoli", "Rudraprayag", "Tehri Garhwal", "Dehradun", "Garhwal",
            "Pithoragarh", "Bageshwar", "Almora", "Champawat", "Nainital", "Udham Singh Nagar",
            "Hardwar"
    };
    /**
     * Index 34 is Uttarakhand; Dehradun, at index 4, gives Uttarakhand/Dehradun.html.
     */
    public static final String[] STATE_34_URLS = urls(34, STATE_34_NAMES);

    /**
     * Twenty Four is spelled out in both Parganas entries.
     */
    public static final String[] STATE_35_NAMES = {
            "Darjiling", "Jalpaiguri", "Koch Bihar", "Uttar Dinajpur", "Dakshin Dinajpur", "Maldah",
            "Murshidabad", "Birbhum", "Barddhaman", "Nadia", "North Twenty Four Parganas", "Hugli",
            "Bankura", "Puruliya", "Haora", "Kolkata", "South Twenty Four Parganas",
            "Paschim Medinipur", "Purba Medinipur"
    };
    /**
     * Index 35, the last in STATES, is West Bengal; Kolkata gives West Bengal/Kolkata.html.
     */
    public static final String[] STATE_35_URLS = urls(35, STATE_35_NAMES);

    /**
     * Joins SITE_URL, STATES[state], a slash, the district and .html for each district, keeping
     * the input order and applying no encoding. An empty districts array gives an empty result,
     * and a state outside 0 to 35 throws ArrayIndexOutOfBoundsException during class
     * initialization.
     */
    private static String[] urls(int state, String[] districts) {
        String[] urls = new String[districts.length];
        for (int i = 0; i < districts.length; i++) {
            // Reads SITE_URL at the moment it runs, so the URLs keep the value it held while the
            // class initialized.
            urls[i] = SITE_URL + STATES[state] + "/" + districts[i] + ".html";
        }
        return urls;
    }
}
